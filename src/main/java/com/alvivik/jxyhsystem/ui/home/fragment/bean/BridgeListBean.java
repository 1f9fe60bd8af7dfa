/*
 * Holds one response of bridge records: an envelope with a total, an integer code and a list of
 * RowsBean entries. Each RowsBean is a flat record of one bridge, covering its name, pile numbers,
 * road, department, coordinates, distance, patrol fields and audit fields. No method computes
 * anything; every accessor reads or writes its own field directly, so the values are exactly what
 * a caller or a deserializer stored. RowsBean and its empty ParamsBean implement Serializable,
 * while whether the envelope itself is serializable depends on BaseBean.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.bean;

import com.alvivik.baselib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BridgeListBean extends BaseBean {

    /**
     * Kept apart from rows and never checked against it, so a total of 25 alongside 10 rows is
     * stored as is; it reads 0 when never set.
     */
    private int total;
    /**
     * Nothing in this class reads or checks the code, so any value is accepted, including the
     * default 0.
     */
    private int code;
    /**
     * Null until setRows is called; getRows hands back this same list object, so changes made
     * through it change the bean.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Overrides the BaseBean hook by returning null, so any caller that asks this type for an
     * object name must handle null.
     */
    @Override
    public String getObjectName() {
        return null;
    }

    /**
     * One bridge entry; Java serialization of it succeeds only while every Object-typed field
     * holds null or a serializable value.
     */
    public static class RowsBean implements Serializable {

        /**
         * distance : 真实距离
         * id : 桥梁ID
         * bridgeName : 桥梁名称
         * bridgePileNum : 桥梁编号
         */

        private int id;
        private String bridgeName;
        private String bridgePileNo;
        /**
         * Object-typed fields like this one carry no type contract: they hold whatever was stored,
         * so readers must check the runtime type before casting.
         */
        private Object bridgePileNum;
        /**
         * Primitive, so a department id that was never set reads as 0 and cannot be told apart
         * from a real 0; id and roadId behave the same way.
         */
        private int yhzDeptId;
        /**
         * Kept as raw text, like createTime and updateTime; nothing here parses or checks the
         * format.
         */
        private String lastCheckTime;
        private Object lastPatrolRecordId;
        private String status;
        private String tripartiteBridgeId;
        private Object bridgeClassification;
        private String pileNoNum;
        private String bridgeCode;
        private String pileNo;
        private String roadLineCode;
        private String roadLineName;
        private Object orgCode;
        /**
         * Length is stored as text, so any arithmetic on it needs parsing first.
         */
        private String length;
        private Object spanLengt;
        private Object maxSpanLength;
        /**
         * gdx and gdy are doubles that default to 0.0, so a row never given coordinates reads as
         * the point (0.0, 0.0) rather than as missing.
         */
        private double gdx;
        private double gdy;
        private String roadName;
        private Object yhzName;
        private String yhzDeptName;
        /**
         * Text rather than a number: comparing two distances as strings goes character by
         * character, so "10" sorts before "9"; parse them before ordering rows by distance.
         */
        private String distance;
        private Object patrolRecordUserId;
        private Object patrolFlag;
        private Object patrolCar;
        private Object patrolCarId;
        private Object weather;
        private Object usersNames;
        private Object patrolUserIds;
        private Object patrolCarUserName;
        private Object searchValue;
        private Object createBy;
        private String createTime;
        private Object updateBy;
        private String updateTime;
        private Object remark;
        private int roadId;
        /**
         * Null until set; its type declares no fields, so it carries no values of its own.
         */
        private ParamsBean params;

        /**
         * Returns 0 for a row whose id was never set, since the field is a primitive int.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRoadId() {
            return roadId;
        }

        public void setRoadId(int roadId) {
            this.roadId = roadId;
        }


        public String getBridgeName() {
            return bridgeName;
        }

        public void setBridgeName(String bridgeName) {
            this.bridgeName = bridgeName;
        }

        public String getBridgePileNo() {
            return bridgePileNo;
        }

        public void setBridgePileNo(String bridgePileNo) {
            this.bridgePileNo = bridgePileNo;
        }

        public Object getBridgePileNum() {
            return bridgePileNum;
        }

        public void setBridgePileNum(Object bridgePileNum) {
            this.bridgePileNum = bridgePileNum;
        }

        public int getYhzDeptId() {
            return yhzDeptId;
        }

        public void setYhzDeptId(int yhzDeptId) {
            this.yhzDeptId = yhzDeptId;
        }

        public String getLastCheckTime() {
            return lastCheckTime;
        }

        public void setLastCheckTime(String lastCheckTime) {
            this.lastCheckTime = lastCheckTime;
        }

        public Object getLastPatrolRecordId() {
            return lastPatrolRecordId;
        }

        public void setLastPatrolRecordId(Object lastPatrolRecordId) {
            this.lastPatrolRecordId = lastPatrolRecordId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTripartiteBridgeId() {
            return tripartiteBridgeId;
        }

        public void setTripartiteBridgeId(String tripartiteBridgeId) {
            this.tripartiteBridgeId = tripartiteBridgeId;
        }

        public Object getBridgeClassification() {
            return bridgeClassification;
        }

        public void setBridgeClassification(Object bridgeClassification) {
            this.bridgeClassification = bridgeClassification;
        }

        public String getPileNoNum() {
            return pileNoNum;
        }

        public void setPileNoNum(String pileNoNum) {
            this.pileNoNum = pileNoNum;
        }

        public String getBridgeCode() {
            return bridgeCode;
        }

        public void setBridgeCode(String bridgeCode) {
            this.bridgeCode = bridgeCode;
        }

        public String getPileNo() {
            return pileNo;
        }

        public void setPileNo(String pileNo) {
            this.pileNo = pileNo;
        }

        public String getRoadLineCode() {
            return roadLineCode;
        }

        public void setRoadLineCode(String roadLineCode) {
            this.roadLineCode = roadLineCode;
        }

        public String getRoadLineName() {
            return roadLineName;
        }

        public void setRoadLineName(String roadLineName) {
            this.roadLineName = roadLineName;
        }

        public Object getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(Object orgCode) {
            this.orgCode = orgCode;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public Object getSpanLengt() {
            return spanLengt;
        }

        public void setSpanLengt(Object spanLengt) {
            this.spanLengt = spanLengt;
        }

        public Object getMaxSpanLength() {
            return maxSpanLength;
        }

        public void setMaxSpanLength(Object maxSpanLength) {
            this.maxSpanLength = maxSpanLength;
        }


        public double getGdx() {
            return gdx;
        }

        public void setGdx(double gdx) {
            this.gdx = gdx;
        }

        public double getGdy() {
            return gdy;
        }

        public void setGdy(double gdy) {
            this.gdy = gdy;
        }

        public String getRoadName() {
            return roadName;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public Object getYhzName() {
            return yhzName;
        }

        public void setYhzName(Object yhzName) {
            this.yhzName = yhzName;
        }

        public String getYhzDeptName() {
            return yhzDeptName;
        }

        public void setYhzDeptName(String yhzDeptName) {
            this.yhzDeptName = yhzDeptName;
        }

        /**
         * Returns the stored text unchanged, which may be null, so display or sorting code must
         * handle a missing distance.
         */
        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public Object getPatrolRecordUserId() {
            return patrolRecordUserId;
        }

        public void setPatrolRecordUserId(Object patrolRecordUserId) {
            this.patrolRecordUserId = patrolRecordUserId;
        }

        public Object getPatrolFlag() {
            return patrolFlag;
        }

        public void setPatrolFlag(Object patrolFlag) {
            this.patrolFlag = patrolFlag;
        }

        public Object getPatrolCar() {
            return patrolCar;
        }

        public void setPatrolCar(Object patrolCar) {
            this.patrolCar = patrolCar;
        }

        public Object getPatrolCarId() {
            return patrolCarId;
        }

        public void setPatrolCarId(Object patrolCarId) {
            this.patrolCarId = patrolCarId;
        }

        public Object getWeather() {
            return weather;
        }

        public void setWeather(Object weather) {
            this.weather = weather;
        }

        public Object getUsersNames() {
            return usersNames;
        }

        public void setUsersNames(Object usersNames) {
            this.usersNames = usersNames;
        }

        public Object getPatrolUserIds() {
            return patrolUserIds;
        }

        public void setPatrolUserIds(Object patrolUserIds) {
            this.patrolUserIds = patrolUserIds;
        }

        public Object getPatrolCarUserName() {
            return patrolCarUserName;
        }

        public void setPatrolCarUserName(Object patrolCarUserName) {
            this.patrolCarUserName = patrolCarUserName;
        }

        public Object getSearchValue() {
            return searchValue;
        }

        public void setSearchValue(Object searchValue) {
            this.searchValue = searchValue;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        /**
         * Empty Serializable holder, so serializing a params value writes no field data.
         */
        public static class ParamsBean implements Serializable {
        }
    }
}
