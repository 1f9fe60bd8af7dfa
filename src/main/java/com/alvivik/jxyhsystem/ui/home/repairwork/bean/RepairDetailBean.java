/*
 * Holds the full record of a single repair as plain public fields, including the disease it
 * addresses, the spot checks, the priced work items and the people and machines assigned to it.
 * Nothing here is checked or derived; the Integer fields stay null when a value is absent, and the
 * String fields carry times, coordinates and status codes as text.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.MaintainTaskSpotCheckBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;

import java.util.List;

public class RepairDetailBean extends BaseBean {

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
    public String expireTime;
    public String yvalue;
    public String xvalue;
    public String calculateTotal;
    public ParamsBean params;
    public Integer projectSupplementId;
    public String onPicUrl;
    public String safePicUrl;
    public String afterPicUrl;
    public String beforePicUrl;
    public String weather;
    public String qualityEvaluationKey;
    public String searchValue;
    public String maintainCode;
    /**
     * A nested record for the disease, filled in together with this one; it may be null.
     */
    public RepairDiseaseBean disease;
    public Integer yhzDeptId;
    public Integer sgDeptId;
    public String status;
    /**
     * Uses the spelling shown; any name-based mapping treats it as a different key from
     * maintainTaskSpotCheckList in RepairRowsBean.
     */
    public List<MaintainTaskSpotCheckBean> miantainTaskSpotCheckList;
    public List<TemplateQdpayDetailRepairBean> templateQdpayDetailRepairList;
    /**
     * Uses the same ManMachineBean rows that RepairPersonAdapter displays.
     */
    public List<ManMachineBean> manMachineList;

    /**
     * Returns null, so no object name is supplied to the base class.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
