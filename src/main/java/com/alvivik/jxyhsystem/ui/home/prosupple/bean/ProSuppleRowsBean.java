/*
 * Holds one row of the list carried by ProSuppleBean. It has the same application, approval,
 * department, road, nested-object and list fields as ProSuppleDetailBean, except systemName. On
 * top of those it adds flattened disease location fields such as pile numbers, kilometre and metre
 * stake parts, direction, position and category names. It has only public fields and a
 * getObjectName that returns null.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.beans.DiseaseMidBean;
import com.alvivik.jxyhsystem.ui.home.prosupple.beans.MaintainTaskMidBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.ManMachineBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;

import java.util.List;

public class ProSuppleRowsBean extends BaseBean {

    public Integer id;
    public String type;
    public Integer htId;
    public Integer yhzDeptId;
    public Integer roadId;
    public String roadName;
    public String applyReason;
    public String applyVoice;
    public String applyVoiceTime;
    public String approvalDeptNames;
    public String approvalDeptIds;
    public Integer approvalUserId;
    public String approvalUserName;
    public String approvalStatus;
    public String approvalSuggestion;
    public String approvalTime;
    public String applyTime;
    public Integer applyUserId;
    public String applyUserName;
    public String applyDiseaseUrl;
    public Integer sgDeptId;
    public String sgDeptName;
    public String yhzDeptName;
    public Integer createBy;
    public String createTime;
    public Integer updateBy;
    public String updateTime;
    public String remark;
    public String searchValue;
    public DiseaseMidBean diseaseMid;
    public MaintainTaskMidBean maintainTaskMid;
    public List<ManMachineBean> manMachineList;
    public List<TemplateQdpayDetailRepairBean> templateQdpayDetailRepairList;
    public String kind;
    public String calculateTotal;
    public ParamsBean params;

    /**
     * These fields repeat names also found on DiseaseMidBean: pile numbers, stake km and m parts,
     * direction, position, unit, quantities, and category, type and part names. They are separate
     * copies at the top level, and nothing here keeps them in step with diseaseMid.
     */
    public String endPileNo;
    public String startPileNo;
    public String quantities;
    public String diseaseUnitKey;
    public String positionKey;
    public String startZhKm;
    public String startZhM;
    public String endZhKm;
    public String endZhM;
    public String diseaseCategoryName;
    public String diseaseTypeName;
    public String diseasePartName;
    public String directionKey;

    @Override
    public String getObjectName() {
        return null;
    }
}
