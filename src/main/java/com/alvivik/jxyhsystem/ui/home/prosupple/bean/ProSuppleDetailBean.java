/*
 * Holds one record in full: ids and names for the road, the departments and the applicant, the
 * application and approval details as strings, the nested disease and maintenance-task objects,
 * and lists of ManMachineBean and TemplateQdpayDetailRepairBean entries. All state is in public
 * fields, and the only method, getObjectName, returns null.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.beans.DiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.beans.MaintainTaskMidBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;

import java.util.List;

public class ProSuppleDetailBean extends BaseBean {

    /**
     * Ids are Integer rather than int, so any of them can be null when no value was set; check for
     * null before unboxing.
     */
    public Integer id;
    public Integer htId;
    public String type;
    public String remark;
    public String createTime;
    public Integer roadId;
    public String roadName;
    public Integer sgDeptId;
    public String sgDeptName;
    public Integer yhzDeptId;
    public String yhzDeptName;
    public String updateTime;
    public String applyVoice;
    public String applyVoiceTime;
    public String applyReason;
    public String applyTime;
    public Integer applyUserId;
    public String applyUserName;
    public String applyDiseaseUrl;
    public DiseaseMidBean diseaseMid;
    public MaintainTaskMidBean maintainTaskMid;
    public String approvalDeptNames;
    public String approvalDeptIds;
    public String approvalStatus;
    public String approvalSuggestion;
    public Integer approvalUserId;
    public String approvalUserName;
    public String approvalTime;
    public String systemName;
    /**
     * calculateTotal is kept as a String, so it must be parsed before it is used as a number.
     */
    public String calculateTotal;
    public String searchValue;
    public Integer createBy;
    public Integer updateBy;
    public ParamsBean params;
    public List<ManMachineBean> manMachineList;
    public List<TemplateQdpayDetailRepairBean> templateQdpayDetailRepairList;

    public String kind;

    @Override
    public String getObjectName() {
        return null;
    }
}
