/*
 * Carries one row of a DiseaseInferBean result as public fields, with no logic beyond
 * getObjectName returning null.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean;

import com.alvivik.baselib.base.BaseBean;

public class DiseaseInferRowsBean extends BaseBean {
    public String name;
    public String status;
    public String receiveTime;
    public String receiveUserName;
    /**
     * The primitive int fields (this one, sgDeptId, distributeUserId, resId and id) default to 0,
     * so an unset value looks the same as 0.
     */
    public int receiveUserId;
    public int sgDeptId;
    public String sgDeptName;
    public String remark;
    public String distributeYhzDeptIds;
    public String distributeTime;
    public String distributeUserName;
    public String distributeYhzDeptNames;
    public int distributeUserId;
    public int resId;
    /**
     * Held here as one string, unlike the list of DiseaseListBean in DiseaseBean.
     */
    public String diseaseList;
    public String diseaseNum;
    public String htId;
    public int id;
    public String searchValue;
    public String updateBy;
    public String createBy;
    public String updateTime;
    public String createTime;
    public String msgcount;

    /**
     * Defaults to false when never assigned.
     */
    public boolean isFinshed;
    public String gdlat;
    public String gdlng;

    @Override
    public String getObjectName() {
        return null;
    }
}
