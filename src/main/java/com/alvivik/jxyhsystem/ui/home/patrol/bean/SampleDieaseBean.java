/*
 * Holds one disease record of a patrol as a plain data holder extending BaseBean, made of private
 * fields each read and written through its own getter and setter pair. No method here checks,
 * converts or links any value. Measurements, times, coordinates and most identifiers are held as
 * Strings, and only id, patrolRecordId, roadId and updateBy are ints. The one boolean, check,
 * starts as true. getObjectName, required by the base class, returns null. No call order is
 * needed, and unset String fields stay null.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 病害bean
 */
public class SampleDieaseBean extends BaseBean {
    /**
     * htId and bhCode are free-form Strings. No setter checks their format or uniqueness, so two
     * instances can carry the same code.
     */
    private String htId;
    private String bhCode;
    /**
     * An int field defaults to 0 when never set. A record whose patrol id was not filled in
     * therefore reads as 0, the same as a real id of 0.
     */
    private int patrolRecordId;
    /**
     * The bridge, tunnel and supplement parent ids are separate fields. Setting one does not clear
     * the others, so an instance may carry several parents at once.
     */
    private String patrolRecordBridgeId;//所属桥梁Id
    private String patrolRecordTunnelId;//所属隧道Id
    private String projectSupplementId;//所属补录文件id
    /**
     * The key fields (positionKey, directionKey, vehicleLaneKey) and the matching value fields
     * further down (positionValue, directionValue, vehicleLaneValue) are stored independently.
     * Changing a key never updates its value text, so the caller must set both to keep them in
     * step.
     */
    private String positionKey;//部位
    private String directionKey;//方向
    private String structureKey;//结构
    private String vehicleLaneKey;//车道

    /**
     * vehicleLaneKeys is a separate String from vehicleLaneKey, with its own accessors. Writing
     * one leaves the other unchanged.
     */
    private String vehicleLaneKeys;//车道
    /**
     * bhTime is kept as text with no date parsing. Any string, including an empty one, is stored
     * as given.
     */
    private String bhTime;//病害发现日期


    private String diseaseTypeId;//病害类型id
    private String diseasePartId;//病害部位id
    /**
     * Length, width, depth and quantities are Strings, so "1.5" stays "1.5" and "abc" is accepted
     * too. Any arithmetic must parse them first and handle null, empty or non-numeric text.
     */
    private String length;//长
    private String width;//宽
    private String height;//深
    private String quantities;//数量
    private String quantitiesDetail;//数量明细
    /**
     * A start position can be held four ways: startPileNo, startZhKm, startZhM and the later
     * startZh. Nothing here derives one from another. For example, setStartZhKm("12") leaves
     * startPileNo and startZh as they were, and the end fields behave the same way.
     */
    private String startPileNo;//起始桩号ZH
    private String startZhKm;//起始桩号（公里）
    private String startZhM;//起始桩号（米）
    private String endPileNo;//结束桩号ZH
    private String endZhKm;//结束桩号（公里）
    private String endZhM;//结束桩号（米）
    /**
     * Level, conclusion, defect and measure values are stored as key Strings with no range check.
     * Any text a caller passes is kept.
     */
    private String damageLevelKey;//危害等级
    private String urgentLevelKey;//紧急程度
    /**
     * bhBasePicUrl and bhPicUrl are two unrelated fields. Setting one picture string never fills
     * or replaces the other.
     */
    private String bhBasePicUrl;//压缩图片
    private String judgeConclusionKey;// 判定结论
    private String defectTypeKey;//缺损类型
    private String maintenanceMeasuresKey;//养护措施
    private String bhPicUrl;//病害照片
    private String userId;//用户Id或者app用户主键ID
    private String status;//状态
    /**
     * roadId is an int, so an unset road reads as 0 rather than null.
     */
    private int roadId;//路段主键ID
    private String voice;//语音
    /**
     * Each of the three x/y pairs is set field by field. One half of a pair can therefore be null
     * while the other holds a value, and no code checks that they match.
     */
    private String gpsx;
    private String gpsy;
    private String bdx;
    private String bdy;
    private String gdx;
    private String gdy;
    private String diseaseUnitKey;//病害单位
    private String uploadWay;//上传方式
    private String source;//来源
    /**
     * bridgeId and tunnelId sit alongside patrolRecordBridgeId, patrolRecordTunnelId and
     * patrolBridgeId as distinct fields. Setting one never copies to the others.
     */
    private String bridgeId;//所属桥梁Id
    private String tunnelId;//所属隧道Id
    private String createTime;
    private String tenderName;
    private String userName;
    private String diseasePartName;
    private String diseaseTypeName;
    private String directionValue;
    private String positionValue;
    private String vehicleLaneValue;
    private String startZh;
    private String endZh;
    private String patrolBridgeId;
    private String requireTime;//要求时间
    private String distributeDescription;// 派发情况描述
    private String distributeVoice;
    private String distributeTime;//派发时间
    private String yhzDeptId;//养护组部门Id
    private String deptName;
    /**
     * The counts are Strings, so adding or comparing them needs parsing. A null count is not
     * treated as zero here.
     */
    private String newCount;//最新统计
    private String oldCount;//以往统计
    private String saveCount;//保存图片统计
    /**
     * id is an int with a default of 0 until setId is called.
     */
    private int id;
    private String inspectionTypeId;//巡查日志类型筛选
    private String timeDiffer;
    private String bridgeName;
    private String tunnelName;
    /**
     * xvalue and yvalue are held apart from the coordinate pairs above, and nothing here copies
     * between them.
     */
    private String xvalue;
    private String yvalue;
    private String searchValue;
    private String createBy;
    /**
     * updateBy is an int while createBy is a String, so the two cannot be compared directly
     * without a conversion.
     */
    private int updateBy;
    private String updateTime;
    private String remark;
    private String voiceTime;// 语音时间
    private String systemName;//系统名字
    /**
     * voicesystemName and systemName are separate fields with separate setters, even though they
     * share a comment.
     */
    private String voicesystemName;//系统名字

    private String otherPosition;//其他部位

    private String diseaseId;
    private String tenderNum;

    /**
     * check is initialised to true, so every new instance reports true from isCheck until
     * setCheck(false) is called.
     */
    private boolean check = true;

    /**
     * The is-prefix follows the JavaBean naming for a primitive boolean, pairing with setCheck as
     * the property named check.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * These accessors sit above the fields they use. Java resolves fields anywhere in the class
     * body, so the placement has no effect on behaviour.
     */
    public String getDiseaseCategoryId() {
        return diseaseCategoryId;
    }

    public void setDiseaseCategoryId(String diseaseCategoryId) {
        this.diseaseCategoryId = diseaseCategoryId;
    }

    public String getDiseaseCategoryName() {
        return diseaseCategoryName;
    }

    public void setDiseaseCategoryName(String diseaseCategoryName) {
        this.diseaseCategoryName = diseaseCategoryName;
    }

    /**
     * Category id and name are independent Strings. Setting the id never looks up or changes the
     * name.
     */
    private String diseaseCategoryId;
    private String diseaseCategoryName;

    /**
     * Returns 0 when setId was never called, because id is a primitive int.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHtId() {
        return htId;
    }

    public void setHtId(String htId) {
        this.htId = htId;
    }

    public String getBhCode() {
        return bhCode;
    }

    public void setBhCode(String bhCode) {
        this.bhCode = bhCode;
    }

    /**
     * Returns 0 for a record whose patrol record id was never set.
     */
    public int getPatrolRecordId() {
        return patrolRecordId;
    }

    public void setPatrolRecordId(int patrolRecordId) {
        this.patrolRecordId = patrolRecordId;
    }

    public String getPatrolRecordBridgeId() {
        return patrolRecordBridgeId;
    }

    public void setPatrolRecordBridgeId(String patrolRecordBridgeId) {
        this.patrolRecordBridgeId = patrolRecordBridgeId;
    }

    public String getPatrolRecordTunnelId() {
        return patrolRecordTunnelId;
    }

    public void setPatrolRecordTunnelId(String patrolRecordTunnelId) {
        this.patrolRecordTunnelId = patrolRecordTunnelId;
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

    public String getDiseaseTypeId() {
        return diseaseTypeId;
    }

    public void setDiseaseTypeId(String diseaseTypeId) {
        this.diseaseTypeId = diseaseTypeId;
    }

    public String getDiseasePartId() {
        return diseasePartId;
    }

    public void setDiseasePartId(String diseasePartId) {
        this.diseasePartId = diseasePartId;
    }

    public String getLength() {
        return length;
    }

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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns 0 when no road was assigned, because the field cannot hold null.
     */
    public int getRoadId() {
        return roadId;
    }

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

    public void setVehicleLaneValue(String vehicleLaneValue) {
        this.vehicleLaneValue = vehicleLaneValue;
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

    public String getPatrolBridgeId() {
        return patrolBridgeId;
    }

    public void setPatrolBridgeId(String patrolBridgeId) {
        this.patrolBridgeId = patrolBridgeId;
    }

    public String getRequireTime() {
        return requireTime;
    }

    public void setRequireTime(String requireTime) {
        this.requireTime = requireTime;
    }

    public String getDistributeDescription() {
        return distributeDescription;
    }

    public void setDistributeDescription(String distributeDescription) {
        this.distributeDescription = distributeDescription;
    }

    public String getDistributeVoice() {
        return distributeVoice;
    }

    public void setDistributeVoice(String distributeVoice) {
        this.distributeVoice = distributeVoice;
    }

    public String getDistributeTime() {
        return distributeTime;
    }

    public void setDistributeTime(String distributeTime) {
        this.distributeTime = distributeTime;
    }

    public String getYhzDeptId() {
        return yhzDeptId;
    }

    public void setYhzDeptId(String yhzDeptId) {
        this.yhzDeptId = yhzDeptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getNewCount() {
        return newCount;
    }

    public void setNewCount(String newCount) {
        this.newCount = newCount;
    }

    public String getOldCount() {
        return oldCount;
    }

    public void setOldCount(String oldCount) {
        this.oldCount = oldCount;
    }

    public String getSaveCount() {
        return saveCount;
    }

    public void setSaveCount(String saveCount) {
        this.saveCount = saveCount;
    }

    public String getInspectionTypeId() {
        return inspectionTypeId;
    }

    public void setInspectionTypeId(String inspectionTypeId) {
        this.inspectionTypeId = inspectionTypeId;
    }

    public String getTimeDiffer() {
        return timeDiffer;
    }

    public void setTimeDiffer(String timeDiffer) {
        this.timeDiffer = timeDiffer;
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

    /**
     * Returns 0 when no updater was set. This differs from getCreateBy, which returns null in the
     * same case.
     */
    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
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

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getVoicesystemName() {
        return voicesystemName;
    }

    public void setVoicesystemName(String voicesystemName) {
        this.voicesystemName = voicesystemName;
    }

    public String getOtherPosition() {
        return otherPosition;
    }

    public void setOtherPosition(String otherPosition) {
        this.otherPosition = otherPosition;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getTenderNum() {
        return tenderNum;
    }

    public void setTenderNum(String tenderNum) {
        this.tenderNum = tenderNum;
    }

    /**
     * Returns the multi-lane String exactly as stored, with no splitting. The caller must split it
     * if several lanes are packed into one value.
     */
    public String getVehicleLaneKeys() {
        return vehicleLaneKeys;
    }

    public void setVehicleLaneKeys(String vehicleLaneKeys) {
        this.vehicleLaneKeys = vehicleLaneKeys;
    }

    /**
     * Always returns null. Any code that calls getObjectName on this bean receives null and must
     * handle it.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
