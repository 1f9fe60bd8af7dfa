/*
 * Holds one spot-check record for a maintenance task as public fields, with a list of confirmation
 * entries and a list of detail rows whose own type also carries spotCheckId and maintainTaskId
 * fields.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork.beans;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckConfirmBean;

import java.util.List;

public class MaintainTaskSpotCheckBean extends BaseBean {


    /**
     * Ids and user references use boxed Integer, so a missing value stays null and distinct from
     * zero; no field here is given a default.
     */
    public Integer id;
    public Integer maintainTaskId;
    public String type;
    public String checkUserIds;
    public String checkUserNames;
    public Integer spotCheckUserId;
    public String suggestion;
    public String spotCheckTime;
    public String qualityEvaluationKey;
    public String calculateTotal;
    public String remark;
    public Integer createBy;
    public String createTime;
    public Integer updateBy;
    public String updateTime;
    public String searchValue;
    public String userName;
    public String status;
    public List<CheckConfirmBean> confirmList;
    public List<TemplateQdpayDetailRepairBean> templateQdpayDetailRepairList;
    public ParamsBean params;

    /**
     * Always returns null, so this type gives no object name to anything that asks BaseBean for
     * one.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
