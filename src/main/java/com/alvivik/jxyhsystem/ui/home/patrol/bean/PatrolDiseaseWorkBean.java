/*
 * Holds four nullable public String fields for position, direction, zh and vehicle lane;
 * getObjectName returns null.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;

public class PatrolDiseaseWorkBean extends BaseBean {
    public String positionKey;
    public String directionKey;
    public String zh;
    public String vehicleLaneKey;

    @Override
    public String getObjectName() {
        return null;
    }
}
