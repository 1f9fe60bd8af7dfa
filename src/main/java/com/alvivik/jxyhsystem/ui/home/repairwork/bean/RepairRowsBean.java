/*
 * Holds one repair row from a list page as plain public fields: the repair's own data plus names
 * and values joined in for display, such as road, department, disease and repairer names, along
 * with its nested disease record. It is filled from outside and never checked here.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.MaintainTaskSpotCheckBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;

import java.util.List;

public class RepairRowsBean extends BaseBean {

    public Integer id;
    public Integer createBy;
    public String createTime;
    public Integer updateBy;
    public String updateTime;
    public String remark;
    public String source;
    public String type;
    public Integer diseaseDistributeId;
    public Integer diseaseId;
    public String gdx;
    public String gdy;
    public String x;
    public String y;
    public String xvalue;
    public String yvalue;
    public Integer repairUserId;
    public String repairStartTime;
    public String repairEndTime;
    public String repairExplains;
    public String spotCheckStatus;
    public Integer htId;
    public Integer patrolRecordId;
    public String reviewStatus;
    public String repairEquipment;
    public String repairVoice;
    public String repairVoiceTime;
    public String quantities;
    public String disQuantities;
    public String expireTime;
    public String positionKey;
    public String sgDeptName;
    public String weather;
    public String calculateTotal;
    public ParamsBean params;
    public Integer projectSupplementId;
    /**
     * Names such as road, tender and department are stored next to their ids, so they can be shown
     * without another lookup.
     */
    public String roadName;
    public Integer roadId;
    public String typeName;
    public String diffTimes;
    public String roadLineName;
    public String tenderName;
    /**
     * Stored separately from patrolRecordId; nothing here keeps the two in step.
     */
    public Integer patrolRecord;
    public Integer yhzDeptId;
    public String repairUserName;
    public String sgName;
    /**
     * Boxed, so it is null when the value is missing rather than 0.
     */
    public Integer overtime;
    public List<ManMachineBean> manMachineList;
    public String yhzDeptName;
    public List<MaintainTaskSpotCheckBean> maintainTaskSpotCheckList;
    public String diseaseDistribute;
    public String distributeTime;
    public String deviceToken;
    public String searchValue;
    public String distance;
    public String startPileNo;
    public String endPileNo;
    public String maintainCode;
    /**
     * The parsed list of priced items sits next to a string form of the previous list; the two are
     * unrelated as far as this code goes.
     */
    public List<TemplateQdpayDetailRepairBean> templateQdpayDetailRepairList;
    public String lastTemplateQdpayDetailRepairList;
    /**
     * Text versions of the start and end times, stored alongside the raw ones without conversion.
     */
    public String repairStartTimeStr;
    public String repairEndTimeStr;
    public String onPicUrl;
    public String safePicUrl;
    public String afterPicUrl;
    public String beforePicUrl;
    public String diseaseName;
    public String diseasePartName;
    public String diseaseCategoryName;
    public String diseaseTypeName;
    public String vehicleLaneKey;
    public String directionKey;
    public Integer diseaseTypeId;
    public String diseaseUnitKey;
    public Integer sgDeptId;
    public String status;
    public String structureKey;
    public String qualityEvaluationKey;
    public Integer confirmId;
    /**
     * The nested disease record, which may be null.
     */
    public RepairDiseaseBean disease;

    /**
     * Returns null, so no object name is supplied to the base class.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
