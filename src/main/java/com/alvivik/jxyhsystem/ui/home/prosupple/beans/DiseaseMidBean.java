/*
 * Holds one disease record in detail. It covers its ids, its road location as pile numbers and
 * kilometre and metre stake parts, several coordinate pairs, measurements and quantities, and
 * classification ids with names. It also holds voice and picture references and links to a project
 * supplement, bridge, tunnel or patrol record. Everything is a public field, and getObjectName
 * returns null.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.beans;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class DiseaseMidBean extends BaseBean {

    /**
     * Ids are Integer and may be null, while length, width, height and quantities are Strings and
     * need parsing before any arithmetic.
     */
    public Integer id;
    public Integer diseaseId;
    public String xvalue;
    public String yvalue;
    public String vehicleLaneKey;
    public String diseaseUnitKey;
    public String quantities;
    public String quantitiesDetail;
    public String remark;
    public Integer htId;
    public Integer yhzDeptId;
    public String searchValue;
    public Integer createBy;
    public String createTime;
    public Integer updateBy;
    public String updateTime;
    public ParamsBean params;
    public Integer roadId;
    public Integer projectSupplementId;
    public String tenderName;
    /**
     * gpsx/gpsy, xvalue/yvalue, gdx/gdy and bdx/bdy are four separate string pairs, and nothing
     * here converts between them or keeps them consistent.
     */
    public String gpsx;
    public String gpsy;
    public Integer userId;
    public String userName;
    public String length;
    public String width;
    public String height;
    public String voice;
    public String voiceTime;

    public String maintenanceMeasuresKey;
    public Integer diseaseCategoryId;
    public String diseaseCategoryName;
    public Integer diseaseTypeId;
    public String diseaseTypeName;
    public Integer diseasePartId;
    public String diseasePartName;
    public String startPileNo;
    public String endPileNo;
    /**
     * Direction, vehicle lane and position each come as a key field plus a value field, which are
     * stored independently.
     */
    public String directionKey;
    public String directionValue;
    public String vehicleLaneValue;
    public String vehicleLaneKeys;
    public String structureKey;
    public String defectTypeKey;
    public String damageLevelKey;
    public String urgentLevelKey;
    public String bhCode;
    public String bhTime;
    public String bhPicUrl;
    public String bhBasePicUrl;
    public String source;
    public String tenderNum;
    public String judgeConclusionKey;
    public String uploadWay;
    public String status;
    public String endZhKm;
    public String endZhM;
    public String startZhKm;
    public String startZhM;
    public String gdx;
    public String gdy;
    public String bdx;
    public String bdy;

    public Integer bridgeId;
    public Integer tunnelId;
    public Integer patrolRecordId;
    public String positionKey;
    public String positionValue;
    public String otherPosition;

    @Override
    public String getObjectName() {
        return null;
    }
}
