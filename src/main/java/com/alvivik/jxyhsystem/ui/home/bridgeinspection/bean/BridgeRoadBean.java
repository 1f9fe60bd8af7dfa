/*
 * Holds one road section record: line name and code, start and end chainage, tender, department
 * names, audit fields, and the user and patrol car attached to it. Unlike the other beans in this
 * package, its fields are private and are reached through the getter and setter pairs below. Each
 * of those reads or writes exactly one field, with no checks or conversion, so whatever value is
 * set, including null or an empty string, comes back unchanged. getObjectName returns null.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class BridgeRoadBean extends BaseBean {

    /**
     * Boxed id fields here, id, updateBy, yhzDeptId, companyId, userId and createBy, stay null
     * until their setters are called.
     */
    private Integer id;
    private String createTime;
    private Integer updateBy;
    private String updateTime;
    private String remark;
    private String searchValue;
    private String roadLineName;
    private String roadLineCode;
    private String roadSectionId;
    /**
     * startZhNum and endZhNum are Strings here, while BridgeDiseaseMidBean keeps fields of the
     * same names as Integer; moving a value between the two needs parsing or formatting done
     * outside this class.
     */
    private String startZhNum;
    private String endZhNum;
    private String mileage;
    private Integer yhzDeptId;
    private String tenderNum;
    private String tenderName;
    private String startZh;
    private String endZh;
    private Integer companyId;
    private String sygsDeptName;
    private String zxDeptName;
    private String road;
    private String kxmc;
    private String ysmc;
    private String dwbh;
    private String xtbh;
    private String gydwmc;
    private String newTime;
    private String yhsDeptName;
    private String yhzDeptName;

    /**
     * Primitive boolean, so it is false until setDelFlag(true) is called and cannot record an
     * absent value.
     */
    private boolean delFlag;
    private ParamsBean params;


    private Integer userId;
    private String patrolCar;
    private String userName;
    private Integer createBy;
    /**
     * roadList is a single String, not a collection, so any list it represents is held as text
     * this class does not split.
     */
    private String roadList;

    /**
     * Returns null when no id was set; unboxing that result into an int throws
     * NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Accepts null, which clears a previously set id.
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

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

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
     * Uses the is prefix that JavaBeans naming gives to primitive boolean properties, so there is
     * no getDelFlag.
     */
    public boolean isDelFlag() {
        return delFlag;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * userId is a boxed Integer here, while BridgeBean and BridgeDisBean declare userId as a
     * primitive int that reads 0 when unset.
     */
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    /**
     * Returns the stored text exactly as setRoadList left it, with no splitting into items.
     */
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

    /**
     * Returns the stored String; no numeric parsing or range check happens here, so an empty or
     * non-numeric value passes straight through.
     */
    public String getStartZhNum() {
        return startZhNum;
    }

    public void setStartZhNum(String startZhNum) {
        this.startZhNum = startZhNum;
    }

    /**
     * Like getStartZhNum, nothing compares this with the start value, so an end before the start
     * is kept as given.
     */
    public String getEndZhNum() {
        return endZhNum;
    }

    public void setEndZhNum(String endZhNum) {
        this.endZhNum = endZhNum;
    }

    /**
     * mileage is not computed from the start and end values; it holds whatever setMileage last
     * stored.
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
     * newTime is a String kept apart from createTime and updateTime; no setter here touches more
     * than its own field.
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

    public Integer getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Integer createBy) {
        this.createBy = createBy;
    }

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
     * Returns the same ParamsBean reference that setParams stored, so a change made to that object
     * through one holder is seen by the other.
     */
    public ParamsBean getParams() {
        return params;
    }

    /**
     * Stores the reference itself, not a copy, so the caller and this bean share one ParamsBean.
     */
    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Returns null for every instance, as all the beans in this package do.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
