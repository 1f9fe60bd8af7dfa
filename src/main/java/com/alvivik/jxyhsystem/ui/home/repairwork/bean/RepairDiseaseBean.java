/*
 * Holds the details of one road disease as plain public fields: where it is, what kind it is, its
 * size, its pictures and who handled it. It is nested inside the repair beans and is never checked
 * or computed here.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class RepairDiseaseBean extends BaseBean {


    /**
     * The Integer ids are null when absent rather than 0.
     */
    public Integer id;
    public String source;
    public String gdx;
    public String gdy;
    public String deptName;
    public Integer createBy;
    public String createTime;
    public Integer updateBy;
    public String updateTime;
    /**
     * Times are kept as text, so any ordering or arithmetic on them must parse them first.
     */
    public String distributeTime;
    public ParamsBean params;
    public String remark;
    public String searchValue;
    public String tenderName;
    public Integer projectSupplementId;
    public Integer patrolRecordId;
    public Integer htId;
    public Integer roadId;
    public String startPileNo;
    public String endPileNo;
    public String timeDiffer;
    public Integer patrolRecordTunnelId;
    public Integer patrolRecordBridgeId;
    public Integer patrolBridgeId;
    public String bridgeName;
    public Integer diseasePartId;
    public String diseasePartName;
    public Integer diseaseCategoryId;
    public String diseaseCategoryName;
    public Integer diseaseTypeId;
    public String diseaseTypeName;
    public String status;
    public String diseaseUnitKey;
    public String defectTypeKey;
    public String urgentLevelKey;
    public String vehicleLaneKey;
    public String vehicleLaneValue;
    public String directionKey;
    public String directionValue;
    public String xvalue;
    public String yvalue;
    /**
     * Each start and end position is held both whole and as separate Km and M strings; nothing
     * here keeps the two forms consistent.
     */
    public String startZh;
    public String startZhKm;
    public String startZhM;
    public String endZh;
    public String endZhKm;
    public String endZhM;
    /**
     * Sizes are strings, so empty or non-numeric values reach callers unchanged.
     */
    public String length;
    public String width;
    public String height;
    public String otherPosition;
    public String structureKey;
    public String damageLevelKey;
    public String tunnelName;
    public Integer userId;
    public String distributeVoice;
    public String distributeDescription;
    public String uploadWay;
    public Integer yhzDeptId;
    /**
     * Quantities and their detail are free text with no parsing here.
     */
    public String quantities;
    public String quantitiesDetail;
    public String positionKey;
    public String positionValue;
    public String bhBasePicUrl;
    public String bhPicUrl;
    public String bhCode;
    public String bhTime;
    public String voice;
    /**
     * GPS, bd and gd coordinate pairs sit side by side; each pair is stored as received, with no
     * conversion between them.
     */
    public String gpsx;
    public String gpsy;
    public String judgeConclusionKey;
    public String requireTime;
    public Integer tunnelId;
    public Integer inspectionTypeId;
    public Integer bridgeId;
    public String maintenanceMeasuresKey;
    public String userName;
    public String bdx;
    public String bdy;

    /**
     * Returns null, so no object name is supplied to the base class.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
