/*
 * Holds either a home-screen agent tile or a dispatch record through private fields with plain
 * getters and setters. The tile fields are name, finished flag, coordinates, image resource and
 * message count. The dispatch fields cover who distributed and received it, when, for which
 * departments, and how many diseases were involved. No accessor validates or transforms its value,
 * so what is set is exactly what is read back. getObjectName returns null like the other beans
 * here.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.bean;

import com.alvivik.baselib.base.BaseBean;

public class MyAgentBean extends BaseBean {

    /**
     * The first six fields describe a display entry: the label, the done flag, coordinates as
     * strings, a drawable or mipmap resource id, and a badge count kept as text.
     */
    private String name;
    private boolean isFinshed;
    private String gdlat;
    private String gdlng;
    /**
     * An int resource id defaults to 0 when it is never set.
     */
    private int resId;
    private String msgcount;


    /**
     * These ids are primitive ints, so an absent value reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int id;
    private int distributeUserId;
    private String distributeTime;
    private String receiveTime;
    private int sgDeptId;
    private int receiveUserId;
    /**
     * htId is a String here but an Integer in CheckYsBean, so values cannot be moved between the
     * two beans without conversion.
     */
    private String htId;
    /**
     * The plural Ids and Names fields hold several departments in one string. Any splitting is
     * left to callers.
     */
    private String distributeYhzDeptIds;
    private String status;
    private String distributeUserName;
    private String distributeYhzDeptNames;
    /**
     * The disease count is held as text, not as a number.
     */
    private String diseaseNum;
    private String sgDeptName;
    private String receiveUserName;
    /**
     * diseaseList is a single String rather than a List, so any structure inside it must be parsed
     * elsewhere.
     */
    private String diseaseList;
    private String searchValue;
    /**
     * createBy and updateBy are Strings here but Integers in CheckYsBean.
     */
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter isFinshed and the setter setFinshed form the JavaBeans property "finshed", not
     * "isFinshed".
     */
    public boolean isFinshed() {
        return isFinshed;
    }

    public void setFinshed(boolean finshed) {
        isFinshed = finshed;
    }

    public String getGdlat() {
        return gdlat;
    }

    public void setGdlat(String gdlat) {
        this.gdlat = gdlat;
    }

    public String getGdlng() {
        return gdlng;
    }

    public void setGdlng(String gdlng) {
        this.gdlng = gdlng;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getMsgcount() {
        return msgcount;
    }

    public void setMsgcount(String msgcount) {
        this.msgcount = msgcount;
    }

    /**
     * Returns 0 when no id was set, because the field is a primitive int.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDistributeUserId() {
        return distributeUserId;
    }

    public void setDistributeUserId(int distributeUserId) {
        this.distributeUserId = distributeUserId;
    }

    public String getDistributeTime() {
        return distributeTime;
    }

    public void setDistributeTime(String distributeTime) {
        this.distributeTime = distributeTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getSgDeptId() {
        return sgDeptId;
    }

    public void setSgDeptId(int sgDeptId) {
        this.sgDeptId = sgDeptId;
    }

    public int getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(int receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getHtId() {
        return htId;
    }

    public void setHtId(String htId) {
        this.htId = htId;
    }

    public String getDistributeYhzDeptIds() {
        return distributeYhzDeptIds;
    }

    public void setDistributeYhzDeptIds(String distributeYhzDeptIds) {
        this.distributeYhzDeptIds = distributeYhzDeptIds;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDistributeUserName() {
        return distributeUserName;
    }

    public void setDistributeUserName(String distributeUserName) {
        this.distributeUserName = distributeUserName;
    }

    public String getDistributeYhzDeptNames() {
        return distributeYhzDeptNames;
    }

    public void setDistributeYhzDeptNames(String distributeYhzDeptNames) {
        this.distributeYhzDeptNames = distributeYhzDeptNames;
    }

    public String getDiseaseNum() {
        return diseaseNum;
    }

    public void setDiseaseNum(String diseaseNum) {
        this.diseaseNum = diseaseNum;
    }

    public String getSgDeptName() {
        return sgDeptName;
    }

    public void setSgDeptName(String sgDeptName) {
        this.sgDeptName = sgDeptName;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getDiseaseList() {
        return diseaseList;
    }

    public void setDiseaseList(String diseaseList) {
        this.diseaseList = diseaseList;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getObjectName() {
        // Returns null, so no object name is supplied through the BaseBean contract.
        return null;
    }
}
