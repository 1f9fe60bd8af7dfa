/*
 * Holds only carNo, with no setter, so it is filled only when built from data.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 巡查车辆
 */
public class PatrolCarBean extends BaseBean {

    private String carNo;

    public String getCarNo() {
        return carNo;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
