/*
 * Describes one disease type inside a category: code, name, level, unit, structure and lane keys,
 * feature text and required time, linked back by diseaseCategoryId and diseasePartId. Instances
 * are listed in BridgeTypeCategoryBean.typeList.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class BridgeTypeBean extends BaseBean {

    public Integer id;
    public Integer diseaseCategoryId;
    public String diseaseCategoryName;
    public Integer diseasePartId;
    public Integer createBy;
    public String createTime;

    public Integer updateBy;
    public String updateTime;

    public String remark;
    public String searchValue;

    public ParamsBean params;

    public String diseaseCode;
    public String diseaseTypeName;
    public String diseaseLevelKey;
    public String diseaseUnitKey;
    public String type;
    public String gradeTarget;
    public String structureKey;
    /**
     * vehicleLaneKeys is one String despite its plural name; this class does not split it into
     * keys.
     */
    public String vehicleLaneKeys;
    public String diseaseFeature;
    public String requireTime;
    public String diseaseUnitType;

    @Override
    public String getObjectName() {
        return null;
    }
}
