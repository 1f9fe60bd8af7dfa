/*
 * Holds one disease filing record as private fields behind getter and setter pairs that store and
 * return values unchanged, with no validation, defaults or derived values. Unlike
 * PatrolDiseaseMidBean, several identifiers here (htId, projectSupplementId, userId, bridgeId,
 * tunnelId, createBy, updateBy, yhzDeptId) are Strings, while id, patrolRecordId, diseaseTypeId,
 * diseasePartId, roadId and diseaseId are primitive ints. Code that copies values between the two
 * beans must convert those types itself. getObjectName returns null.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;

public class PatrolMdListBean extends BaseBean {
    /**
     * A primitive int, so a record whose id was never set reads 0, and 0 cannot be told apart from
     * a missing id.
     */
    private int id; //备案编号主键
    /**
     * A String here, while PatrolDiseaseMidBean stores htId as Integer; a caller converting
     * between them must parse it and handle null.
     */
    private String htId; //合同ID
    private String bhCode; //病害编码
    /**
     * Also a primitive int that defaults to 0 when unset.
     */
    private int patrolRecordId; //巡查记录Id
    private String projectSupplementId; //任务变更记录Id
    /**
     * The position, direction and vehicle-lane keys have matching Value fields further down;
     * setting a key does not update its value, and structureKey has no value field at all.
     */
    private String positionKey; //病害位置枚举
    private String directionKey; //方向枚举
    private String structureKey; //结构部位枚举
    private String vehicleLaneKey; //车行道枚举
    private String diseasePartName; //病害部位名称
    private String diseaseTypeName; //病害类型名称
    private String bhTime; //病害发现时间
    /**
     * diseaseTypeId and diseasePartId are ints that default to 0, while the matching names above
     * are separate Strings, so nothing ties an id to its name.
     */
    private int diseaseTypeId; //病害类型Id
    private int diseasePartId; //病害部位Id
    /**
     * Dimensions and quantities are Strings; this class does no numeric parsing, so any text is
     * kept as given.
     */
    private String length; //分段长度
    private String width; //分段宽度
    private String height; //分段高度
    private String quantities; //病害数量
    private String quantitiesDetail; //病害数量明细
    /**
     * Each pile point is stored three ways, as a full pile number plus kilometre and metre parts;
     * the class never builds one from the others, so changing one leaves the rest as they were.
     */
    private String startPileNo; //起点桩号
    private String startZhKm; //起点桩号公里数
    private String startZhM; //起点桩号米数
    private String endPileNo; //止点桩号
    private String endZhKm; //止点桩号公里数
    private String endZhM; //止点桩号米数
    private String damageLevelKey; //病害程度枚举
    private String urgentLevelKey; //病害紧急程度枚举
    private String bhBasePicUrl; //备案基础图片
    private String judgeConclusionKey;
    private String defectTypeKey;
    private String maintenanceMeasuresKey;
    private String bhPicUrl; //病害多视图
    private String userName;
    private String diseaseUnitKey;
    /**
     * userId is a String here but an Integer in PatrolDiseaseMidBean.
     */
    private String userId;
    private String status;
    /**
     * A primitive int, so an unset road reads 0.
     */
    private int roadId; //路段ID
    private String voice;
    /**
     * The gps, bd and gd coordinate pairs sit side by side as Strings; no conversion between them
     * happens in this class.
     */
    private String gpsx;
    private String gpsy;
    private String bdx;
    private String bdy;
    private String gdx;
    private String gdy;
    private int diseaseId;
    private String uploadWay; //上传方式
    private String source;
    private String remark;
    /**
     * bridgeId and tunnelId are Strings that stay null when unset, unlike the int roadId, which
     * reads 0.
     */
    private String bridgeId;
    private String tunnelId;
    private String createTime;
    private String createBy;
    /**
     * Display values paired with the keys above; each is stored independently of its key.
     */
    private String directionValue;
    private String positionValue;
    private String vehicleLaneValue;
    private String xvalue;  //第几跨
    private String yvalue;
    private String otherPosition;
    private String searchValue;
    private String yhzDeptId;
    private String updateBy;
    private String updateTime;
    private String tenderNum;
    private String tenderName;

    public int getId() {
        return id;
    }

    /**
     * Takes a primitive int, so passing a null Integer here throws NullPointerException on
     * unboxing.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getHtId() {
        return htId;
    }

    /**
     * Stores the String as given, including null or non-numeric text; nothing here checks its
     * format.
     */
    public void setHtId(String htId) {
        this.htId = htId;
    }

    public String getBhCode() {
        return bhCode;
    }

    public void setBhCode(String bhCode) {
        this.bhCode = bhCode;
    }

    public int getPatrolRecordId() {
        return patrolRecordId;
    }

    /**
     * The int parameter means a null Integer argument fails on unboxing before the field is
     * touched.
     */
    public void setPatrolRecordId(int patrolRecordId) {
        this.patrolRecordId = patrolRecordId;
    }

    public String getProjectSupplementId() {
        return projectSupplementId;
    }

    public void setProjectSupplementId(String projectSupplementId) {
        this.projectSupplementId = projectSupplementId;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public String getDirectionKey() {
        return directionKey;
    }

    public void setDirectionKey(String directionKey) {
        this.directionKey = directionKey;
    }

    public String getStructureKey() {
        return structureKey;
    }

    public void setStructureKey(String structureKey) {
        this.structureKey = structureKey;
    }

    public String getVehicleLaneKey() {
        return vehicleLaneKey;
    }

    public void setVehicleLaneKey(String vehicleLaneKey) {
        this.vehicleLaneKey = vehicleLaneKey;
    }

    public String getBhTime() {
        return bhTime;
    }

    public void setBhTime(String bhTime) {
        this.bhTime = bhTime;
    }

    public int getDiseaseTypeId() {
        return diseaseTypeId;
    }

    /**
     * The same unboxing rule applies; diseaseTypeName is not changed by this call.
     */
    public void setDiseaseTypeId(int diseaseTypeId) {
        this.diseaseTypeId = diseaseTypeId;
    }

    public int getDiseasePartId() {
        return diseasePartId;
    }

    /**
     * diseasePartName is left as it was when the id changes.
     */
    public void setDiseasePartId(int diseasePartId) {
        this.diseasePartId = diseasePartId;
    }

    public String getLength() {
        return length;
    }

    /**
     * Sets only length; width, height and quantities are each set on their own.
     */
    public void setLength(String length) {
        this.length = length;
    }


    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getQuantities() {
        return quantities;
    }

    /**
     * quantities and quantitiesDetail are independent, so setting one leaves the other unchanged.
     */
    public void setQuantities(String quantities) {
        this.quantities = quantities;
    }

    public String getQuantitiesDetail() {
        return quantitiesDetail;
    }

    public void setQuantitiesDetail(String quantitiesDetail) {
        this.quantitiesDetail = quantitiesDetail;
    }

    public String getStartPileNo() {
        return startPileNo;
    }

    /**
     * Leaves startZhKm and startZhM untouched.
     */
    public void setStartPileNo(String startPileNo) {
        this.startPileNo = startPileNo;
    }

    public String getStartZhKm() {
        return startZhKm;
    }

    public void setStartZhKm(String startZhKm) {
        this.startZhKm = startZhKm;
    }

    public String getStartZhM() {
        return startZhM;
    }

    public void setStartZhM(String startZhM) {
        this.startZhM = startZhM;
    }

    public String getEndPileNo() {
        return endPileNo;
    }

    /**
     * Leaves endZhKm and endZhM untouched.
     */
    public void setEndPileNo(String endPileNo) {
        this.endPileNo = endPileNo;
    }

    public String getEndZhKm() {
        return endZhKm;
    }

    public void setEndZhKm(String endZhKm) {
        this.endZhKm = endZhKm;
    }

    public String getEndZhM() {
        return endZhM;
    }

    public void setEndZhM(String endZhM) {
        this.endZhM = endZhM;
    }

    public String getDamageLevelKey() {
        return damageLevelKey;
    }

    public void setDamageLevelKey(String damageLevelKey) {
        this.damageLevelKey = damageLevelKey;
    }

    public String getUrgentLevelKey() {
        return urgentLevelKey;
    }

    public void setUrgentLevelKey(String urgentLevelKey) {
        this.urgentLevelKey = urgentLevelKey;
    }

    public String getBhBasePicUrl() {
        return bhBasePicUrl;
    }

    /**
     * Stored as one String; bhPicUrl is held separately and is not derived from it.
     */
    public void setBhBasePicUrl(String bhBasePicUrl) {
        this.bhBasePicUrl = bhBasePicUrl;
    }

    public String getJudgeConclusionKey() {
        return judgeConclusionKey;
    }

    public void setJudgeConclusionKey(String judgeConclusionKey) {
        this.judgeConclusionKey = judgeConclusionKey;
    }

    public String getDefectTypeKey() {
        return defectTypeKey;
    }

    public void setDefectTypeKey(String defectTypeKey) {
        this.defectTypeKey = defectTypeKey;
    }

    public String getMaintenanceMeasuresKey() {
        return maintenanceMeasuresKey;
    }

    public void setMaintenanceMeasuresKey(String maintenanceMeasuresKey) {
        this.maintenanceMeasuresKey = maintenanceMeasuresKey;
    }

    public String getBhPicUrl() {
        return bhPicUrl;
    }

    public void setBhPicUrl(String bhPicUrl) {
        this.bhPicUrl = bhPicUrl;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Takes a String, so an Integer user id from PatrolDiseaseMidBean must be converted before
     * this call; userName is not updated.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getRoadId() {
        return roadId;
    }

    /**
     * Primitive int parameter: a null Integer fails on unboxing.
     */
    public void setRoadId(int roadId) {
        this.roadId = roadId;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getGpsx() {
        return gpsx;
    }

    /**
     * Setting a GPS coordinate does not refresh the bd or gd pairs.
     */
    public void setGpsx(String gpsx) {
        this.gpsx = gpsx;
    }

    public String getGpsy() {
        return gpsy;
    }

    public void setGpsy(String gpsy) {
        this.gpsy = gpsy;
    }

    public String getBdx() {
        return bdx;
    }

    public void setBdx(String bdx) {
        this.bdx = bdx;
    }

    public String getBdy() {
        return bdy;
    }

    public void setBdy(String bdy) {
        this.bdy = bdy;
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

    public int getDiseaseId() {
        return diseaseId;
    }

    /**
     * Primitive int parameter: a null Integer fails on unboxing, and an unset diseaseId reads 0.
     */
    public void setDiseaseId(int diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getDiseaseUnitKey() {
        return diseaseUnitKey;
    }

    public void setDiseaseUnitKey(String diseaseUnitKey) {
        this.diseaseUnitKey = diseaseUnitKey;
    }

    public String getUploadWay() {
        return uploadWay;
    }

    public void setUploadWay(String uploadWay) {
        this.uploadWay = uploadWay;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBridgeId() {
        return bridgeId;
    }

    /**
     * A String here, unlike the Integer bridgeId in PatrolDiseaseMidBean.
     */
    public void setBridgeId(String bridgeId) {
        this.bridgeId = bridgeId;
    }

    public String getTunnelId() {
        return tunnelId;
    }

    public void setTunnelId(String tunnelId) {
        this.tunnelId = tunnelId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getDirectionValue() {
        return directionValue;
    }

    /**
     * Does not change directionKey; a key and its value stay matched only if the caller sets both.
     */
    public void setDirectionValue(String directionValue) {
        this.directionValue = directionValue;
    }

    public String getPositionValue() {
        return positionValue;
    }

    public void setPositionValue(String positionValue) {
        this.positionValue = positionValue;
    }

    public String getVehicleLaneValue() {
        return vehicleLaneValue;
    }

    /**
     * vehicleLaneKey is not changed by this call.
     */
    public void setVehicleLaneValue(String vehicleLaneValue) {
        this.vehicleLaneValue = vehicleLaneValue;
    }

    public String getXvalue() {
        return xvalue;
    }

    /**
     * xvalue and yvalue are set separately, and neither is checked against the other.
     */
    public void setXvalue(String xvalue) {
        this.xvalue = xvalue;
    }

    public String getYvalue() {
        return yvalue;
    }

    public void setYvalue(String yvalue) {
        this.yvalue = yvalue;
    }
    public String getOtherPosition() {
        return otherPosition;
    }

    public void setOtherPosition(String otherPosition) {
        this.otherPosition = otherPosition;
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

    /**
     * A String here, while PatrolDiseaseMidBean keeps createBy as Integer.
     */
    public void setCreateBy(String createBy) {
        this.createBy = createBy;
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

    /**
     * Stored as text, with no date parsing or format check.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getYhzDeptId() {
        return yhzDeptId;
    }

    /**
     * A String here, while PatrolDiseaseMidBean holds yhzDeptId as Integer.
     */
    public void setYhzDeptId(String yhzDeptId) {
        this.yhzDeptId = yhzDeptId;
    }
    @Override
    public String getObjectName() {
        return null;
    }
}
