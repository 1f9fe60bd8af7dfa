/*
 * Holds one patrol record as a flat set of private fields with one getter and one setter per
 * field, extending BaseBean. Setters store values as given and getters return the stored
 * reference, so no method checks, converts or derives anything, and no field depends on another.
 * Numeric identifiers are Integer and may be null. Times, coordinates, mileage, temperature and
 * status are kept as String text that callers must parse themselves. getObjectName returns null
 * for every instance.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

/**
 * 巡查结果
 */
public class PatrolResuBean extends BaseBean {

    /**
     * Integer rather than int, so an id that was never set reads back as null, not 0, and callers
     * that unbox it must check for null first.
     */
    private Integer id;
    private Integer inspectionTypeId;
    /**
     * Integer here but String in PatrolRowsBean, so moving a value between the two beans needs an
     * explicit conversion in the caller.
     */
    private Integer htId;
    private String patrolCarUserName;
    /**
     * Held as one String that this class neither splits nor checks, so any list structure inside
     * it is left to callers.
     */
    private String patrolUserIds;
    private String patrolCar;
    private String weather;
    private Integer patrolCarId;
    /**
     * Kept as text rather than a number, so tests against it must use string comparison (equals),
     * not ==.
     */
    private String status;
    private Integer roadId;
    private String roadName;
    private String patrolCode;
    private String temperature;
    /**
     * startTime and endTime are plain Strings with no parsing or ordering check, so an end earlier
     * than the start is stored unchanged.
     */
    private String startTime;
    private String endTime;
    private String deviceIds;
    private String railWay;
    private String usersNames;
    /**
     * Set separately from usersNames, and nothing keeps this count in step with the names, so the
     * two can disagree.
     */
    private Integer usersConut;
    private String diseaseTypeName;
    private String bhCode;
    private String disStatus;
    /**
     * A single String here, while PatrolRowsBean declares the same name as a List of
     * SampleDieaseBean, so the two beans cannot share a structured value for this field directly.
     */
    private String diseaseMidList;
    private String tenderName;
    private Integer zxDeptId;
    private String zxDeptName;
    private Integer yhsDeptId;
    private String yhsDeptName;
    private Integer yhzDeptId;
    private String yhzDeptName;
    private Integer companyId;
    private String sygsDeptName;
    private String name;
    /**
     * Not computed from diseaseMidList; each is set on its own, so this number need not match what
     * the list text holds.
     */
    private Integer diseaseNum;
    /**
     * Stored as raw text with no numeric parsing, so an empty or malformed value is kept as is and
     * only fails later in whatever code converts it.
     */
    private String gdx;
    private String gdy;
    private String x;
    private String y;
    /**
     * Text, not a number, so sorting or arithmetic on it needs a conversion first; for example
     * "10" sorts before "9" as a String.
     */
    private String mileage;
    private String xvalue;
    private String yvalue;
    private String type;
    private Integer bridgeTunnelId;
    private String inspectionTypeName;
    private String roadLineCode;
    private String searchValue;
    /**
     * Integer here, while PatrolRoadBean declares createBy as int, so null survives here but
     * becomes impossible there.
     */
    private Integer createBy;
    private String createTime;
    /**
     * Integer here but String in PatrolRoadBean, so the same name carries different types across
     * these beans.
     */
    private Integer updateBy;
    private String updateTime;
    private String remark;
    /**
     * Stored by reference: the setter keeps the passed object and the getter hands back that same
     * object, so changes made through either side show up in this bean.
     */
    private ParamsBean params;

    /**
     * Returns the boxed value as stored. Auto-unboxing a null result into an int throws
     * NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Accepts null without complaint, which later makes getId return null.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getInspectionTypeId() {
        return inspectionTypeId;
    }

    public void setInspectionTypeId(Integer inspectionTypeId) {
        this.inspectionTypeId = inspectionTypeId;
    }

    public Integer getHtId() {
        return htId;
    }

    public void setHtId(Integer htId) {
        this.htId = htId;
    }

    public String getPatrolCarUserName() {
        return patrolCarUserName;
    }

    public void setPatrolCarUserName(String patrolCarUserName) {
        this.patrolCarUserName = patrolCarUserName;
    }

    public String getPatrolUserIds() {
        return patrolUserIds;
    }

    public void setPatrolUserIds(String patrolUserIds) {
        this.patrolUserIds = patrolUserIds;
    }

    public String getPatrolCar() {
        return patrolCar;
    }

    public void setPatrolCar(String patrolCar) {
        this.patrolCar = patrolCar;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public Integer getPatrolCarId() {
        return patrolCarId;
    }

    public void setPatrolCarId(Integer patrolCarId) {
        this.patrolCarId = patrolCarId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getRoadId() {
        return roadId;
    }

    public void setRoadId(Integer roadId) {
        this.roadId = roadId;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getPatrolCode() {
        return patrolCode;
    }

    public void setPatrolCode(String patrolCode) {
        this.patrolCode = patrolCode;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public String getRailWay() {
        return railWay;
    }

    public void setRailWay(String railWay) {
        this.railWay = railWay;
    }

    public String getUsersNames() {
        return usersNames;
    }

    public void setUsersNames(String usersNames) {
        this.usersNames = usersNames;
    }

    /**
     * Returns the count exactly as set. It is never recalculated from other fields and is null if
     * never set.
     */
    public Integer getUsersConut() {
        return usersConut;
    }

    public void setUsersConut(Integer usersConut) {
        this.usersConut = usersConut;
    }

    public String getDiseaseTypeName() {
        return diseaseTypeName;
    }

    public void setDiseaseTypeName(String diseaseTypeName) {
        this.diseaseTypeName = diseaseTypeName;
    }

    public String getBhCode() {
        return bhCode;
    }

    public void setBhCode(String bhCode) {
        this.bhCode = bhCode;
    }

    public String getDisStatus() {
        return disStatus;
    }

    public void setDisStatus(String disStatus) {
        this.disStatus = disStatus;
    }

    public String getDiseaseMidList() {
        return diseaseMidList;
    }

    public void setDiseaseMidList(String diseaseMidList) {
        this.diseaseMidList = diseaseMidList;
    }

    public String getTenderName() {
        return tenderName;
    }

    public void setTenderName(String tenderName) {
        this.tenderName = tenderName;
    }

    public Integer getZxDeptId() {
        return zxDeptId;
    }

    public void setZxDeptId(Integer zxDeptId) {
        this.zxDeptId = zxDeptId;
    }

    public String getZxDeptName() {
        return zxDeptName;
    }

    public void setZxDeptName(String zxDeptName) {
        this.zxDeptName = zxDeptName;
    }

    public Integer getYhsDeptId() {
        return yhsDeptId;
    }

    public void setYhsDeptId(Integer yhsDeptId) {
        this.yhsDeptId = yhsDeptId;
    }

    public String getYhsDeptName() {
        return yhsDeptName;
    }

    public void setYhsDeptName(String yhsDeptName) {
        this.yhsDeptName = yhsDeptName;
    }

    public Integer getYhzDeptId() {
        return yhzDeptId;
    }

    public void setYhzDeptId(Integer yhzDeptId) {
        this.yhzDeptId = yhzDeptId;
    }

    public String getYhzDeptName() {
        return yhzDeptName;
    }

    public void setYhzDeptName(String yhzDeptName) {
        this.yhzDeptName = yhzDeptName;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getSygsDeptName() {
        return sygsDeptName;
    }

    public void setSygsDeptName(String sygsDeptName) {
        this.sygsDeptName = sygsDeptName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDiseaseNum() {
        return diseaseNum;
    }

    public void setDiseaseNum(Integer diseaseNum) {
        this.diseaseNum = diseaseNum;
    }

    public String getGdx() {
        return gdx;
    }

    public void setGdx(String gdx) {
        this.gdx = gdx;
    }

    public String getGdy() {
        return gdy;
    }

    public void setGdy(String gdy) {
        this.gdy = gdy;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getXvalue() {
        return xvalue;
    }

    public void setXvalue(String xvalue) {
        this.xvalue = xvalue;
    }

    public String getYvalue() {
        return yvalue;
    }

    public void setYvalue(String yvalue) {
        this.yvalue = yvalue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getBridgeTunnelId() {
        return bridgeTunnelId;
    }

    public void setBridgeTunnelId(Integer bridgeTunnelId) {
        this.bridgeTunnelId = bridgeTunnelId;
    }

    public String getInspectionTypeName() {
        return inspectionTypeName;
    }

    public void setInspectionTypeName(String inspectionTypeName) {
        this.inspectionTypeName = inspectionTypeName;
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
     * Null until setParams is called with a non-null value. Otherwise it returns the very instance
     * that was passed in.
     */
    public ParamsBean getParams() {
        return params;
    }

    /**
     * Keeps the caller's reference without copying, so later edits to that ParamsBean are visible
     * here.
     */
    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Overrides BaseBean's method with a constant null, so no field value affects it, and any
     * reader of the result must handle null.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
