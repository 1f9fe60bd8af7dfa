/*
 * Holds one confirmation record as public fields: ids for the record, user and spot check, text
 * for status, suggestion and times, audit fields, and a nested ParamsBean.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class CheckConfirmBean extends BaseBean {

    public Integer id;
    public Integer userId;
    public Integer spotCheckId;
    public String type;
    public String status;
    public String suggestion;
    public String confirmTime;
    public String remark;
    public Integer createBy;
    public String createTime;
    public Integer updateBy;
    public String updateTime;
    public String searchValue;
    public String historyFlag;
    /**
     * userList is a single String rather than a List.
     */
    public String userList;
    public String userName;
    public ParamsBean params;


    @Override
    public String getObjectName() {
        return null;
    }

}
