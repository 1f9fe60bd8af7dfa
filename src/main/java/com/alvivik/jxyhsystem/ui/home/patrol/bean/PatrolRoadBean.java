/*
 * Holds one record that a contrarywind picker can list, through IPickerViewData, with plain
 * getters and setters and no other logic. The picker text comes from tenderName alone, so other
 * fields never change what the picker shows. Unlike PatrolResuBean, most ids here are primitive
 * int, which read as 0 when unset and cannot carry null. getObjectName returns null.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.alvivik.baselib.base.BaseBean;

public class PatrolRoadBean extends BaseBean implements IPickerViewData {

    /**
     * Only this id is boxed; the other ids below are int, so only this one can be null.
     */
    private Integer id;
    private String tenderNum;
    private String tenderName;
    /**
     * int fields start at 0 when never set, so a stored 0 cannot be told apart from a missing
     * value, and a null cannot be stored at all.
     */
    private int companyId;
    private int zxDeptId;
    private int yhsDeptId;
    private int yhzDeptId;
    /**
     * startZh and endZh are text kept alongside the numeric startZhNum and endZhNum, and no code
     * here keeps each pair in step, so a caller that sets one must set the other itself.
     */
    private String startZh;
    private String endZh;
    /**
     * Primitive boolean, so it is false until set true and cannot hold an unknown state.
     */
    private boolean delFlag;
    private String parentId;
    private String parentIds;
    private int userId;
    private String road;
    private String roadList;
    private String yhsDeptName;
    private String yhzDeptName;
    private String zxDeptName;
    private String sygsDeptName;
    private String userName;
    private String patrolCar;
    private String roadLineName;
    private String roadLineCode;
    private String searchValue;
    /**
     * int here while updateBy below is String, so the two fields need different handling when
     * compared or copied.
     */
    private int createBy;
    private String createTime;
    /**
     * String here, unlike the Integer updateBy in PatrolResuBean, so a numeric value must be
     * turned into text before it is stored.
     */
    private String updateBy;
    private String updateTime;
    private String remark;

    /**
     * Boxed Double, so it is null until set; unboxing a null into double throws
     * NullPointerException, for example in a comparison such as startZhNum < endZhNum.
     */
    private Double startZhNum;//起点桩号数值
    private Double endZhNum;//终点桩号数值

    /**
     * Returns the stored Double as is, and null if setStartZhNum was never called.
     */
    public Double getStartZhNum() {
        return startZhNum;
    }

    /**
     * No range or ordering check against endZhNum, so a start above the end is kept unchanged.
     */
    public void setStartZhNum(Double startZhNum) {
        this.startZhNum = startZhNum;
    }

    public Double getEndZhNum() {
        return endZhNum;
    }

    public void setEndZhNum(Double endZhNum) {
        this.endZhNum = endZhNum;
    }

    public Integer getId() {
        return id;
    }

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

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getZxDeptId() {
        return zxDeptId;
    }

    public void setZxDeptId(int zxDeptId) {
        this.zxDeptId = zxDeptId;
    }

    public int getYhsDeptId() {
        return yhsDeptId;
    }

    public void setYhsDeptId(int yhsDeptId) {
        this.yhsDeptId = yhsDeptId;
    }

    public int getYhzDeptId() {
        return yhzDeptId;
    }

    public void setYhzDeptId(int yhzDeptId) {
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

    public boolean isDelFlag() {
        return delFlag;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentIds() {
        return parentIds;
    }

    public void setParentIds(String parentIds) {
        this.parentIds = parentIds;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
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

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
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

    /**
     * Returns tenderName directly, so the picker label follows that field: a null tenderName gives
     * a null label, and changing it changes what is shown.
     */
    @Override
    public String getPickerViewText() {
        return tenderName;
    }

    /**
     * Constant null, independent of every field.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
