/*
 * Holds one disease row. Fields without setters come only from the data the bean is built from.
 * Voice, voice time, description, systemName and the selection flag can be set before the bean
 * goes out again. Every key field is a raw string with no conversion here.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * One disease of the dispatch (病害下派) lists. The whole bean goes back to the server in the
 * diseaseList of diseaseDistribute, with the voice and description edited on the detail screen.
 */
public class DiseaseListBean extends BaseBean {
    /**
     * id is 0 until filled.
     */
    private int id;
    private String startPileNo;
    private String endPileNo;
    private String diseasePartName;
    private String diseaseCategoryName;
    private String diseaseTypeName;
    /**
     * quantities is a string; parse it before any arithmetic.
     */
    private String quantities;
    /**
     * This key and the position, direction, lane and structure keys after it are stored as raw
     * keys; turning them into labels is left to callers.
     */
    private String diseaseUnitKey;
    private String positionKey;
    private String directionKey;
    private String vehicleLaneKey;
    private String structureKey;
    /**
     * bhTime is kept as the string received, with no date parsing here.
     */
    private String bhTime;
    /**
     * 病害状态，see StringUtil.getStatus
     */
    private String status;
    /**
     * bhBasePicUrl is read-only here.
     */
    private String bhBasePicUrl;
    /**
     * 要求完成天数
     */
    private String requireTime;
    /**
     * Days since the disease was found, as a number string
     */
    private String timeDiffer;
    /**
     * distributeVoice and distributeDescription start as whatever the data held and are
     * overwritten by their setters.
     */
    private String distributeVoice;
    /**
     * distributeVoiceTime has a setter but no getter here, so it is only written, to be carried
     * along when the bean is sent.
     */
    private String distributeVoiceTime;
    private String distributeDescription;
    /**
     * systemName is one of the fields that can be both read and set here.
     */
    private String systemName;
    /**
     * "1" selected for dispatch, "0" not
     */
    private String isChildSelect;

    public int getId() {
        return id;
    }

    public String getStartPileNo() {
        return startPileNo;
    }

    public String getEndPileNo() {
        return endPileNo;
    }

    public String getDiseasePartName() {
        return diseasePartName;
    }

    public String getDiseaseCategoryName() {
        return diseaseCategoryName;
    }

    public String getDiseaseTypeName() {
        return diseaseTypeName;
    }

    public String getQuantities() {
        return quantities;
    }

    public String getDiseaseUnitKey() {
        return diseaseUnitKey;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public String getDirectionKey() {
        return directionKey;
    }

    public String getVehicleLaneKey() {
        return vehicleLaneKey;
    }

    public String getStructureKey() {
        return structureKey;
    }

    public String getBhTime() {
        return bhTime;
    }

    public String getStatus() {
        return status;
    }

    public String getBhBasePicUrl() {
        return bhBasePicUrl;
    }

    public String getRequireTime() {
        return requireTime;
    }

    public String getTimeDiffer() {
        return timeDiffer;
    }

    public String getDistributeVoice() {
        return distributeVoice;
    }

    public void setDistributeVoice(String distributeVoice) {
        this.distributeVoice = distributeVoice;
    }

    public void setDistributeVoiceTime(String distributeVoiceTime) {
        this.distributeVoiceTime = distributeVoiceTime;
    }

    public String getDistributeDescription() {
        return distributeDescription;
    }

    public void setDistributeDescription(String distributeDescription) {
        this.distributeDescription = distributeDescription;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getIsChildSelect() {
        return isChildSelect;
    }

    /**
     * isChildSelect stays null until set or filled, so a null check is needed alongside "1" and
     * "0".
     */
    public void setIsChildSelect(String isChildSelect) {
        this.isChildSelect = isChildSelect;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
