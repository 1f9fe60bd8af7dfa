/*
 * Carries only a record id for a dispatch operation.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.bean;

import com.alvivik.baselib.base.BaseBean;

public class DispatchBean extends BaseBean  {

    public Integer id;

    @Override
    public String getObjectName() {
        return null;
    }
}
