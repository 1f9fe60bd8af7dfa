/*
 * Holds one record of repair or acceptance-check data as public fields, with no behavior beyond
 * getObjectName. Its fields cover location as two coordinate pairs, pile range, repair times,
 * photo URLs, status codes and department and user names. Related detail arrives as a nested
 * disease bean, a params bean and three typed lists. CheckYsDataBean carries these records in its
 * rows list.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.MaintainTaskSpotCheckBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;

import java.util.List;

public class CheckYsBean extends BaseBean {


    public String maintainCode;
    public String xvalue;
    public String yvalue;
    public String sgDeptName;
    public String weather;
    /**
     * Ids and counts are boxed Integers, so a missing value stays null rather than reading as 0.
     */
    public Integer id;
    public String repairEquipment;
    public String sgName;
    public Integer diseaseId;
    public String reviewStatus;
    public String source;
    public String repairExplains;
    public String startPileNo;
    public String status;
    public String repairVoice;
    public String diseaseCategoryName;
    public String afterPicUrl;
    public String tenderName;
    /**
     * The raw times and the matching Str fields are both kept as strings, and nothing here keeps
     * them in step.
     */
    public String repairStartTime;
    public String disQuantities;
    public String beforePicUrl;
    public Integer createBy;
    public String roadName;
    public String yhzDeptName;
    public String updateTime;
    public String expireTime;
    public String spotCheckStatus;
    public String repairEndTime;
    /**
     * The x/y, xvalue/yvalue and gdx/gdy fields are three separate string coordinate fields with
     * no conversion between them.
     */
    public String y;
    public String x;
    public String searchValue;
    public String deviceToken;
    public String safePicUrl;
    public String roadLineName;
    public String endPileNo;
    public String createTime;
    public String type;
    public String typeName;
    public String quantities;
    public String diseaseDistribute;
    public String diseaseName;
    public String diseasePartName;
    /**
     * The nested disease object is stored next to the flat diseaseId and disease-name fields, so a
     * record can carry both forms.
     */
    public RepairDiseaseBean disease;
    public ParamsBean params;
    /**
     * This is a plain String, unlike the typed templateQdpayDetailRepairList below.
     */
    public String lastTemplateQdpayDetailRepairList;
    public String onPicUrl;
    public String repairUserName;
    public Integer diseaseTypeId;
    public String diffTimes;
    public String repairVoiceTime;
    public String gdy;
    public String gdx;
    public Integer diseaseDistributeId;
    public Integer patrolRecord;
    public Integer repairUserId;
    public Integer htId;
    public Integer sgDeptId;
    public Integer yhzDeptId;
    public String calculateTotal;
    public String distance;
    public String diseaseTypeName;
    public String directionKey;
    public String positionKey;
    public String qualityEvaluationKey;
    public String diseaseUnitKey;
    public String remark;
    public String repairStartTimeStr;
    public String repairEndTimeStr;
    public String structureKey;
    public String vehicleLaneKey;
    public Integer confirmId;
    public Integer updateBy;
    public Integer roadId;
    /**
     * Links the record to a project supplement by id.
     */
    public Integer projectSupplementId;
    public Integer patrolRecordId;

    public List<MaintainTaskSpotCheckBean> maintainTaskSpotCheckList;
    public List<TemplateQdpayDetailRepairBean> templateQdpayDetailRepairList;
    public List<ManMachineBean> manMachineList;


    @Override
    public String getObjectName() {
        // Returns null, so no object name is supplied through the BaseBean contract.
        return null;
    }
}
