/*
 * Holds one page item: an int flag, an int check state starting at 0, and the name string btName.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.pagebean;

import com.alvivik.baselib.base.BaseBean;

public class TunnelDiseaseAddBean extends BaseBean {

    public int flag;
    public int isChecked = 0;
    public String btName = "";


    @Override
    public String getObjectName() {
        return null;
    }
}
