/*
 * Holds one disease record as flat public fields that callers read and write directly, with no
 * accessors or checks. Identifiers use Integer, so an absent value stays null rather than 0.
 * Measurements, times, coordinates and pile numbers are kept as raw Strings for callers to parse.
 * The nested params object is the only field that is not flat, and getObjectName returns null.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class PatrolDiseaseMidBean extends BaseBean {

    public String bdx;
    public String bdy;
    public String bhBasePicUrl;
    public String bhCode;
    public String bhPicUrl;
    public String bhTime;
    /**
     * bridgeId, tunnelId, roadId and the other ids are Integer here, while PatrolMdListBean holds
     * several of them as String or int, so copying between the two needs conversion.
     */
    public Integer bridgeId;
    public Integer createBy;
    public String createTime;
    public String damageLevelKey;
    public String defectTypeKey;
    public String directionKey;
    /**
     * Direction, position and vehicle lane each have a separate key and value field; nothing here
     * keeps a key and its value in step.
     */
    public String directionValue;
    public Integer diseaseId;
    public Integer diseasePartId;
    public String diseasePartName;
    public Integer diseaseTypeId;
    public String diseaseTypeName;
    public String diseaseUnitKey;
    /**
     * The end point is held both as endPileNo and as the endZhKm and endZhM parts, which are set
     * independently.
     */
    public String endPileNo;
    public String endZhKm;
    public String endZhM;
    public String gdx;
    public String gdy;
    public String gpsx;
    public String gpsy;
    public String height;
    public Integer htId;
    public Integer id;
    public String judgeConclusionKey;
    /**
     * length, width, height and quantities are Strings, so non-numeric text is stored without any
     * check.
     */
    public String length;
    public String maintenanceMeasuresKey;
    public String otherPosition;
    public ParamsBean params;
    public Integer patrolRecordId;
    public String positionKey;
    public String positionValue;
    public Integer projectSupplementId;
    public String quantities;
    public String quantitiesDetail;
    public String remark;
    public Integer roadId;
    public String searchValue;
    public String source;
    public String startPileNo;
    public String startZhKm;
    public String startZhM;
    public String status;
    public String structureKey;
    public String tenderName;
    public String tenderNum;
    public Integer tunnelId;
    public Integer updateBy;
    public String updateTime;
    public String uploadWay;
    public String urgentLevelKey;
    public Integer userId;
    public String userName;
    public String vehicleLaneKey;
    public String vehicleLaneValue;
    public String voice;
    public String voiceTime;
    public String width;
    public String xvalue;
    public String yvalue;
    public Integer yhzDeptId;

    @Override
    public String getObjectName() {
        return null;
    }
}
