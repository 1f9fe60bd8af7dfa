/*
 * Holds one maintenance task. It covers the disease and distribution it belongs to, repair times,
 * explanation and equipment, and picture references for before, during and after the repair and
 * for safety. It also holds status fields for the task, its review and its spot check, lists of
 * ManMachineBean, TemplateQdpayDetailRepairBean and MaintainTaskSpotCheckBean entries, and the
 * disease itself nested as a RepairDiseaseBean. It has public fields only and a getObjectName that
 * returns null.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.beans;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairDiseaseBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.MaintainTaskSpotCheckBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;

import java.util.List;

public class MaintainTaskMidBean extends BaseBean {

    public Integer id;
    public Integer diseaseId;
    public Integer diseaseDistributeId;
    public Integer htId;
    public String maintainCode;
    public Integer repairUserId;
    public String repairStartTime;
    public String repairEndTime;
    public String repairExplains;
    public String repairEquipment;
    public String onPicUrl;
    public String beforePicUrl;
    public String afterPicUrl;
    public String status;
    public String reviewStatus;
    public String spotCheckStatus;
    public String calculateTotal;
    public String source;
    public String qualityEvaluationKey;
    /**
     * patrolRecordId is a String here but an Integer in DiseaseMidBean, so a value moved between
     * the two needs converting.
     */
    public String patrolRecordId;
    public Integer projectSupplementId;
    public Integer createBy;
    public String createTime;
    public Integer updateBy;
    public String updateTime;
    public String remark;
    public Integer sgDeptId;
    public Integer yhzDeptId;
    public String searchValue;
    public ParamsBean params;
    public String type;
    public String quantitiesDetail;
    /**
     * x/y, xvalue/yvalue and gdx/gdy are three independent string pairs with no link kept between
     * them.
     */
    public String x;
    public String y;
    public String weather;
    public String safePicUrl;
    public String repairVoice;
    public String repairVoiceTime;
    public String xvalue;
    public String yvalue;
    public RepairDiseaseBean disease;
    public List<ManMachineBean> manMachineList;
    public List<TemplateQdpayDetailRepairBean> templateQdpayDetailRepairList;
    public List<MaintainTaskSpotCheckBean> miantainTaskSpotCheckList;
    public String gdx;
    public String gdy;

    @Override
    public String getObjectName() {
        return null;
    }
}
