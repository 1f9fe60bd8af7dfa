/*
 * Holds one home-page patrol record as mutable getter and setter pairs over boxed Integer and
 * String fields, with no checks or derived values. Every field starts null and stays null until
 * its setter runs, so each getter can return null. Values that look numeric, such as the
 * coordinates, counts, pile numbers and the type code, are kept as text, so any arithmetic or
 * comparison is left to the caller.
 */
package com.alvivik.jxyhsystem.ui.home.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 首页巡查请求返回的Bean
 */
public class HomePatrolBean extends BaseBean {
    /**
     * The Integer ids are boxed, so a record without one returns null, and unboxing that into an
     * int in a caller throws NullPointerException.
     */
    private Integer id;
    private Integer taskId;
    private Integer patrolId;
    private Integer bridgeId;
    /**
     * bridgeId and tunnelId are separate fields and nothing here ties them to each other; a record
     * may carry either, both or neither.
     */
    private Integer tunnelId;
    private String tenderName;
    private String roadName;
    private String bridgeName;
    private String tunnelName;
    private String railWay; //标段
    private Integer patrolRecordId; //巡查记录id
    private String startTime;    //开始时间 String
    private String yhzDeptName; //养护单位名称
    /**
     * Both coordinates are plain strings, so turning them into numbers needs parsing, for example
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    private String gdx;  //坐标x
    private String gdy; //坐标y
    /**
     * flag is a boxed Integer, so compare it with equals or check it for null before unboxing.
     */
    private Integer flag; //反馈结果标识
    private String startPileNo;  //起点桩号
    /**
     * Kept as text, not a number, so a value such as "12.5" passes through exactly as set.
     */
    private String calculateTotal; //计算总数
    private String endPileNo;  //终点桩号
    /**
     * quantities is a String, so summing counts across records means parsing each value first.
     */
    private String quantities; //病害数量
    private String diseaseUnitKey;
    private String diseasePartName;
    private String diseaseTypeName;
    private String diseaseCategoryName;
    /**
     * type is a String, so a check for patrol must use "2".equals(type); comparing with == or
     * against the int 2 will not match.
     */
    private String type; //1检测2巡查3监管4专检

    public Integer getId() {
        return id;
    }

    /**
     * Each setter stores the given reference as it is and accepts null.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Integer getPatrolId() {
        return patrolId;
    }

    public void setPatrolId(Integer patrolId) {
        this.patrolId = patrolId;
    }

    public Integer getBridgeId() {
        return bridgeId;
    }

    public void setBridgeId(Integer bridgeId) {
        this.bridgeId = bridgeId;
    }

    public Integer getTunnelId() {
        return tunnelId;
    }

    public void setTunnelId(Integer tunnelId) {
        this.tunnelId = tunnelId;
    }

    public String getTenderName() {
        return tenderName;
    }

    public void setTenderName(String tenderName) {
        this.tenderName = tenderName;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getTunnelName() {
        return tunnelName;
    }

    public void setTunnelName(String tunnelName) {
        this.tunnelName = tunnelName;
    }

    public Integer getPatrolRecordId() {
        return patrolRecordId;
    }

    public void setPatrolRecordId(Integer patrolRecordId) {
        this.patrolRecordId = patrolRecordId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getRailWay() {
        return railWay;
    }

    public void setRailWay(String railWay) {
        this.railWay = railWay;
    }

    public String getYhzDeptName() {
        return yhzDeptName;
    }

    public void setYhzDeptName(String yhzDeptName) {
        this.yhzDeptName = yhzDeptName;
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

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getStartPileNo() {
        return startPileNo;
    }

    public void setStartPileNo(String startPileNo) {
        this.startPileNo = startPileNo;
    }

    public String getCalculateTotal() {
        return calculateTotal;
    }

    public void setCalculateTotal(String calculateTotal) {
        this.calculateTotal = calculateTotal;
    }

    public String getEndPileNo() {
        return endPileNo;
    }

    public void setEndPileNo(String endPileNo) {
        this.endPileNo = endPileNo;
    }

    public String getQuantities() {
        return quantities;
    }

    public void setQuantities(String quantities) {
        this.quantities = quantities;
    }

    public String getDiseaseUnitKey() {
        return diseaseUnitKey;
    }

    public void setDiseaseUnitKey(String diseaseUnitKey) {
        this.diseaseUnitKey = diseaseUnitKey;
    }

    public String getDiseasePartName() {
        return diseasePartName;
    }

    public void setDiseasePartName(String diseasePartName) {
        this.diseasePartName = diseasePartName;
    }

    public String getDiseaseTypeName() {
        return diseaseTypeName;
    }

    public void setDiseaseTypeName(String diseaseTypeName) {
        this.diseaseTypeName = diseaseTypeName;
    }

    public String getDiseaseCategoryName() {
        return diseaseCategoryName;
    }

    public void setDiseaseCategoryName(String diseaseCategoryName) {
        this.diseaseCategoryName = diseaseCategoryName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * num is declared after the other accessors but works the same way: a plain nullable String
     * with a get and set pair.
     */
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Returns null rather than a name; nothing in this class supplies one.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
