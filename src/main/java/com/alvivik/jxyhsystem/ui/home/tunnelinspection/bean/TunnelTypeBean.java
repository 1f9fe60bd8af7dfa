/*
 * Describes one disease type: code, name and features, unit, level, lane and structure keys,
 * required time, and the part and category ids it sits under. It is the leaf of the tree that runs
 * from TunnelTypeNameBean through TunnelTypeCategoryBean to TunnelTypeBean.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class TunnelTypeBean extends BaseBean {

    public String type;
    public String gradeTarget;
    public String diseaseUnitKey;
    public String vehicleLaneKeys;
    public String structureKey;
    public String diseaseCode;
    public String diseaseUnitType;
    public String diseaseFeature;
    public Integer createBy;
    public String updateTime;
    public Integer updateBy;
    public String createTime;
    public Integer id;
    public String remark;
    public Integer diseasePartId;
    public Integer diseaseCategoryId;
    public String diseaseTypeName;
    public ParamsBean params;
    public String searchValue;
    /**
     * diseaseLevelKey and gradeTarget are plain strings, and no range is enforced here.
     */
    public String diseaseLevelKey;
    public String diseaseCategoryName;

    public String requireTime;

    @Override
    public String getObjectName() {
        return null;
    }
}
