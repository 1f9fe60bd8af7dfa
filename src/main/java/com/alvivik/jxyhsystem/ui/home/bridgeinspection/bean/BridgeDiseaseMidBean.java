/*
 * Carries one disease entry: type, category and part ids with their names, damage and urgency
 * keys, lane and direction, start and end chainage and pile numbers, size and quantity text,
 * several coordinate pairs, voice and picture references, and who created or updated it. The
 * numeric ids are boxed Integer, so an absent value stays null; random is the one primitive int
 * and reads 0 when unset. Instances sit in BridgeDiseaseBean.diseaseMidList, and getObjectName
 * returns null as in every bean here.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class BridgeDiseaseMidBean extends BaseBean {

    public String maintenanceMeasuresKey;
    public String source;
    public String diseaseTypeName;
    public Integer diseaseTypeId;
    public String damageLevelKey;
    public String urgentLevelKey;
    public String vehicleLaneKey;
    public String vehicleLaneValue;
    public String defectTypeKey;
    public String gdx;
    public String gdy;
    public String bdx;
    public String bdy;
    public String directionValue;
    public String positionKey;
    public String positionValue;
    public Integer id;
    public Integer htId;
    public Integer diseaseCategoryId;
    public String diseaseCategoryName;
    public Integer projectSupplementId;
    public Integer diseasePartId;
    public String diseasePartName;
    public Integer diseaseId;
    public String startZhKm;
    /**
     * startZhNum and endZhNum are Integer while the km and m parts beside them are Strings, so the
     * two forms are stored separately and nothing in this class keeps them in step or converts one
     * into the other.
     */
    public Integer startZhNum;
    public String startZhM;
    public String startPileNo;
    public String endZhKm;
    public Integer endZhNum;
    public String endZhM;
    public String endPileNo;
    public String directionKey;
    public String otherPosition;
    public String quantities;
    public String quantitiesDetail;
    public String length;
    public String width;
    public String height;
    public String judgeConclusionKey;
    public String structureKey;
    public String diseaseUnitKey;
    public Integer updateBy;
    public String updateTime;
    public String tenderName;

    public Integer patrolRecordId;
    public Integer tunnelId;
    public Integer roadId;
    public Integer createBy;
    public String createTime;
    public String tenderNum;  //标段号
    public String xvalue;
    public String yvalue;
    public String searchValue;
    public String remark;
    public ParamsBean params;
    public String yhzDeptName;
    public String gpsx;
    public String gpsy;
    public String voice;
    public String uploadWay;
    public Integer yhzDeptId;
    public Integer userId;
    public String userName;

    public String systemName;//建议养护工程系统
    public String voicesystemName;//语音建议养护工程系统
    public String bhCode;
    public String bhTime;
    public String voiceTime;
    public String bhPicUrl;
    public String bhShowPicUrl;
    public String bhBasePicUrl;

    /**
     * Primitive int, so it reads 0 when never set, while the boxed fields around it read null.
     */
    public int random;
    public String status;

    public Integer bridgeId;

    @Override
    public String getObjectName() {
        return null;
    }
}
