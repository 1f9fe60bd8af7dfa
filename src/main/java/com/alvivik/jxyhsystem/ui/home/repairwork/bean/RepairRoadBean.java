/*
 * Holds one road or tender section record, with its departments, pile range, mileage and audit
 * fields, behind private fields with plain getters and setters, unlike the public-field beans next
 * to it. Each accessor only reads or writes its own field, with no validation, defaults or
 * conversion, so whatever was stored, including null, comes back unchanged.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

/**
 * Every field is private and reached only through the accessors below.
 */
public class RepairRoadBean extends BaseBean {
    /**
     * Boxed, so an id that was never set reads as null, not 0.
     */
    private Integer id;
    private String tenderNum;
    private String tenderName;
    /**
     * Company and user ids are strings while the department id is an Integer, so comparing them
     * needs a conversion.
     */
    private String companyId;
    private Integer yhzDeptId;
    private String startZh;
    private String endZh;
    /**
     * A primitive, so it reads false when never set and cannot be null.
     */
    private boolean delFlag;
    private String userId;
    private String road;
    /**
     * Holds the road list as a single string, not a parsed collection.
     */
    private String roadList;
    private String yhsDeptName;
    private String yhzDeptName;
    private String zxDeptName;
    private String sygsDeptName;
    private String userName;
    private String patrolCar;

    private String roadLineName;
    private String roadLineCode;
    private String roadSectionId;
    /**
     * The pile numbers and mileage are text; numeric work on them has to parse them first.
     */
    private String startZhNum;
    private String endZhNum;
    private String mileage;
    private String kxmc;
    private String ysmc;
    private String dwbh;
    private String xtbh;
    private String gydwmc;
    private String newTime;
    private String searchValue;
    private Integer createBy;
    private String createTime;
    private Integer updateBy;
    private String updateTime;
    private String remark;
    /**
     * Holds a reference to a shared ParamsBean type used by the other beans.
     */
    private ParamsBean params;

    /**
     * Returns null if no id was ever set.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Accepts null, which clears the id.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getTenderNum() {
        return tenderNum;
    }

    public void setTenderNum(String tenderNum) {
        this.tenderNum = tenderNum;
    }

    public String getTenderName() {
        return tenderName;
    }

    public void setTenderName(String tenderName) {
        this.tenderName = tenderName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Returns the boxed department id, which may be null; unboxing it directly would throw.
     */
    public Integer getYhzDeptId() {
        return yhzDeptId;
    }

    public void setYhzDeptId(Integer yhzDeptId) {
        this.yhzDeptId = yhzDeptId;
    }

    public String getStartZh() {
        return startZh;
    }

    public void setStartZh(String startZh) {
        this.startZh = startZh;
    }

    public String getEndZh() {
        return endZh;
    }

    public void setEndZh(String endZh) {
        this.endZh = endZh;
    }

    /**
     * Named with the boolean "is" form, so bean-style mappers see the property as delFlag.
     */
    public boolean isDelFlag() {
        return delFlag;
    }

    /**
     * Stores the flag as given; there is no null case because the type is primitive.
     */
    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Returns the user id as text, matching the String field.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getRoadList() {
        return roadList;
    }

    public void setRoadList(String roadList) {
        this.roadList = roadList;
    }

    public String getYhsDeptName() {
        return yhsDeptName;
    }

    public void setYhsDeptName(String yhsDeptName) {
        this.yhsDeptName = yhsDeptName;
    }

    public String getYhzDeptName() {
        return yhzDeptName;
    }

    public void setYhzDeptName(String yhzDeptName) {
        this.yhzDeptName = yhzDeptName;
    }

    public String getZxDeptName() {
        return zxDeptName;
    }

    public void setZxDeptName(String zxDeptName) {
        this.zxDeptName = zxDeptName;
    }

    public String getSygsDeptName() {
        return sygsDeptName;
    }

    public void setSygsDeptName(String sygsDeptName) {
        this.sygsDeptName = sygsDeptName;
    }

    /**
     * Returns whatever name was last stored, possibly null.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPatrolCar() {
        return patrolCar;
    }

    public void setPatrolCar(String patrolCar) {
        this.patrolCar = patrolCar;
    }

    public String getRoadLineName() {
        return roadLineName;
    }

    public void setRoadLineName(String roadLineName) {
        this.roadLineName = roadLineName;
    }

    public String getRoadLineCode() {
        return roadLineCode;
    }

    public void setRoadLineCode(String roadLineCode) {
        this.roadLineCode = roadLineCode;
    }

    public String getRoadSectionId() {
        return roadSectionId;
    }

    public void setRoadSectionId(String roadSectionId) {
        this.roadSectionId = roadSectionId;
    }

    public String getStartZhNum() {
        return startZhNum;
    }

    public void setStartZhNum(String startZhNum) {
        this.startZhNum = startZhNum;
    }

    public String getEndZhNum() {
        return endZhNum;
    }

    public void setEndZhNum(String endZhNum) {
        this.endZhNum = endZhNum;
    }

    /**
     * Mileage comes back as text, exactly as stored.
     */
    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getKxmc() {
        return kxmc;
    }

    public void setKxmc(String kxmc) {
        this.kxmc = kxmc;
    }

    public String getYsmc() {
        return ysmc;
    }

    public void setYsmc(String ysmc) {
        this.ysmc = ysmc;
    }

    public String getDwbh() {
        return dwbh;
    }

    public void setDwbh(String dwbh) {
        this.dwbh = dwbh;
    }

    public String getXtbh() {
        return xtbh;
    }

    public void setXtbh(String xtbh) {
        this.xtbh = xtbh;
    }

    public String getGydwmc() {
        return gydwmc;
    }

    public void setGydwmc(String gydwmc) {
        this.gydwmc = gydwmc;
    }

    /**
     * Returns the time string as stored, with no formatting.
     */
    public String getNewTime() {
        return newTime;
    }

    public void setNewTime(String newTime) {
        this.newTime = newTime;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    /**
     * The audit getters return boxed ids that may be null.
     */
    public Integer getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Integer createBy) {
        this.createBy = createBy;
    }

    /**
     * Creation and update times are returned as raw strings.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Integer updateBy) {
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

    /**
     * Returns the stored reference itself, so changes made to the result show up in this bean.
     */
    public ParamsBean getParams() {
        return params;
    }

    /**
     * Keeps the caller's reference, so later changes by the caller show up here too.
     */
    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Returns null, so no object name is supplied to the base class.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
