/*
 * Holds one row of a check list as public fields; CheckBean.rows is a list of these. It shares
 * many of CheckDetailBean's fields and adds display names for departments, road, tender, disease
 * and repair user, plus pile numbers, distance and timing fields. Integer fields stay null until
 * assigned, so unboxing one needs a null check first.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.MaintainTaskSpotCheckBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;

import java.util.List;

public class CheckRowsBean extends BaseBean {

    public Integer id;
    public String sgDeptName;
    public String roadName;
    public String tenderName;
    public String calculateTotal;
    public Integer sgDeptId;
    public String sgName;
    public String reviewStatus;
    public Integer createBy;
    public String createTime;
    public Integer yhzDeptId;
    public Integer roadId;
    public String quantities;
    public String remark;
    public Integer updateBy;
    public String updateTime;
    public String source;
    public String disQuantities;
    public String deviceToken;
    public String x;
    public String xvalue;
    public String y;
    public String yhzDeptName;
    public String yvalue;
    public String roadLineName;
    public String distance;
    public String searchValue;
    public String beforePicUrl;
    public String directionKey;
    public String diseaseUnitKey;
    public String structureKey;
    public String qualityEvaluationKey;
    public String vehicleLaneKey;
    public String positionKey;
    public String onPicUrl;
    public String gdx;
    public String gdy;
    public String status;
    public String afterPicUrl;
    public String type;
    public String maintainCode;
    public Integer repairUserId;
    public String repairUserName;
    public String repairStartTime;
    /**
     * repairStartTimeStr is a separate String from repairStartTime, and repairEndTimeStr from
     * repairEndTime; nothing in this class keeps either pair in step.
     */
    public String repairStartTimeStr;
    public String repairEndTime;
    public String repairEndTimeStr;
    public String repairExplains;
    public String repairEquipment;
    public RepairDiseaseBean disease;
    public String startPileNo;
    public String endPileNo;
    public String diffTimes;
    /**
     * overtime is an Integer, while diffTimes above it is a String; both stay null until assigned.
     */
    public Integer overtime;
    public String distributeTime;
    public Integer patrolRecordId;
    public String diseasePartName;
    public List<ManMachineBean> manMachineList;
    public List<MaintainTaskSpotCheckBean> maintainTaskSpotCheckList;
    public List<TemplateQdpayDetailRepairBean> templateQdpayDetailRepairList;
    /**
     * lastTemplateQdpayDetailRepairList is a String, unlike the List field above it.
     */
    public String lastTemplateQdpayDetailRepairList;
    public String diseaseCategoryName;
    public Integer confirmId;
    /**
     * patrolRecord is an Integer separate from patrolRecordId, and nothing here links the two.
     */
    public Integer patrolRecord;
    public String typeName;
    public ParamsBean params;
    public Integer diseaseDistributeId;
    /**
     * diseaseDistribute is a String kept beside the Integer diseaseDistributeId.
     */
    public String diseaseDistribute;
    public String diseaseName;
    public Integer diseaseTypeId;
    public String diseaseTypeName;
    public String expireTime;
    public Integer htId;
    public Integer projectSupplementId;
    public String repairVoice;
    public String repairVoiceTime;
    public String safePicUrl;
    public String spotCheckStatus;
    public String weather;

    /**
     * Returns null instead of a name, the same as the other beans in this package.
     */
    @Override
    public String getObjectName() {
        return null;
    }

}
