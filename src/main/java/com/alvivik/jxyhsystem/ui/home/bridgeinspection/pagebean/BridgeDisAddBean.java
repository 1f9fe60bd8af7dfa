/*
 * Holds an int flag, an isChecked value starting at 0 and a btName label starting as "";
 * getObjectName returns null.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.pagebean;

import com.alvivik.baselib.base.BaseBean;

public class BridgeDisAddBean extends BaseBean{

    public int flag;
    public int isChecked=0;
    public String btName="";

    @Override
    public String getObjectName() {
        return null;
    }
}
