/*
 * Holds a response that lists nearby maintenance entries: an envelope with a total, an integer
 * code and a list of RowsBean records. Each record gives one entry's name, distance, coordinates,
 * road, department, repair staff, times, type and a count. Every accessor only reads or writes its
 * field, with no checks or conversions. RowsBean is Serializable; whether the envelope is depends
 * on BaseBean.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.bean;

import com.alvivik.baselib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NearMaintainBean extends BaseBean {

    /**
     * Stored apart from rows and never compared with it; it reads 0 when never set.
     */
    private int total;
    private int code;
    /**
     * Null until setRows is called; getRows returns this same list object rather than a copy.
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
     * Returns null, so code that asks this type for its BaseBean object name gets null and must
     * handle it.
     */
    @Override
    public String getObjectName() {
        return null;
    }

    /**
     * One entry; Java serialization of it works only while every Object-typed field holds null or
     * a serializable value.
     */
    public static class RowsBean implements Serializable {

        /**
         * diseaseName : 病害名称
         * distance : 与病害的距离
         */

        private String diseaseName;
        /**
         * Text, not a number: it must be parsed before any numeric comparison, because as strings
         * "10" orders before "9".
         */
        private String distance;
        /**
         * Both coordinates default to 0.0, so an entry never given a position reads as (0.0, 0.0).
         */
        private double gdy;
        private double gdx;
        /**
         * Kept as a raw string; nothing here parses or validates the time.
         */
        private String repairStartTime;
        private Object startPileNo;
        private Object deptName;
        private Object diseaseCategoryName;
        /**
         * The id is typed Object here, so a reader must check its runtime type before using it as
         * a number; it is null when unset.
         */
        private Object id;
        private Object status;
        private Object diseasePartName;
        private Object diseaseTypeName;
        private String yhzDeptName;
        private String roadName;
        private Object positionKey;
        private Object directionKey;
        private Object vehicleLaneKey;
        private Object endTime;
        private Object diffTimes;
        private String repairUserName;
        private String sgName;
        private String type;
        /**
         * Primitive count that reads 0 when never set, which cannot be told apart from a true
         * zero.
         */
        private int diseaseNum;

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public double getGdy() {
            return gdy;
        }

        public void setGdy(double gdy) {
            this.gdy = gdy;
        }

        public double getGdx() {
            return gdx;
        }

        public void setGdx(double gdx) {
            this.gdx = gdx;
        }

        public String getRepairStartTime() {
            return repairStartTime;
        }

        public void setRepairStartTime(String repairStartTime) {
            this.repairStartTime = repairStartTime;
        }

        public Object getStartPileNo() {
            return startPileNo;
        }

        public void setStartPileNo(Object startPileNo) {
            this.startPileNo = startPileNo;
        }

        public Object getDeptName() {
            return deptName;
        }

        public void setDeptName(Object deptName) {
            this.deptName = deptName;
        }

        public Object getDiseaseCategoryName() {
            return diseaseCategoryName;
        }

        public void setDiseaseCategoryName(Object diseaseCategoryName) {
            this.diseaseCategoryName = diseaseCategoryName;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getDiseasePartName() {
            return diseasePartName;
        }

        public void setDiseasePartName(Object diseasePartName) {
            this.diseasePartName = diseasePartName;
        }

        public Object getDiseaseTypeName() {
            return diseaseTypeName;
        }

        public void setDiseaseTypeName(Object diseaseTypeName) {
            this.diseaseTypeName = diseaseTypeName;
        }

        public String getYhzDeptName() {
            return yhzDeptName;
        }

        public void setYhzDeptName(String yhzDeptName) {
            this.yhzDeptName = yhzDeptName;
        }

        public String getRoadName() {
            return roadName;
        }

        public void setRoadName(String roadName) {
            this.roadName = roadName;
        }

        public Object getPositionKey() {
            return positionKey;
        }

        public void setPositionKey(Object positionKey) {
            this.positionKey = positionKey;
        }

        public Object getDirectionKey() {
            return directionKey;
        }

        public void setDirectionKey(Object directionKey) {
            this.directionKey = directionKey;
        }

        public Object getVehicleLaneKey() {
            return vehicleLaneKey;
        }

        public void setVehicleLaneKey(Object vehicleLaneKey) {
            this.vehicleLaneKey = vehicleLaneKey;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getDiffTimes() {
            return diffTimes;
        }

        public void setDiffTimes(Object diffTimes) {
            this.diffTimes = diffTimes;
        }

        public String getRepairUserName() {
            return repairUserName;
        }

        public void setRepairUserName(String repairUserName) {
            this.repairUserName = repairUserName;
        }

        public String getSgName() {
            return sgName;
        }

        public void setSgName(String sgName) {
            this.sgName = sgName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the stored count directly; no value is derived from rows or from other fields.
         */
        public int getDiseaseNum() {
            return diseaseNum;
        }

        public void setDiseaseNum(int diseaseNum) {
            this.diseaseNum = diseaseNum;
        }
    }
}
