package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 病害名称。vehicleLaneKeys is the comma list of the lanes this disease can be on; diseaseUnitKey
 * the unit its quantity is measured in.
 */
public class DiseaseNameBean extends BaseBean {

    public Integer id;
    private String diseaseTypeName;
    private String vehicleLaneKeys;
    private String diseaseUnitKey;

    public Integer getId() {
        return id;
    }

    public String getDiseaseTypeName() {
        return diseaseTypeName;
    }

    public String getVehicleLaneKeys() {
        return vehicleLaneKeys;
    }

    public String getDiseaseUnitKey() {
        return diseaseUnitKey;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
