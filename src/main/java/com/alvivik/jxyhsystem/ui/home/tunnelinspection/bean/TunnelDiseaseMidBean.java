/*
 * Carries every field of one disease item: where it lies (pile numbers, kilometre and metre
 * strings, and the startZhNum and endZhNum integers), how it is classified (part, category and
 * type ids with names, plus level and measure keys), who recorded it and when, and its attached
 * voice and picture references. It is the element type of TunnelDiseaseBean.diseaseMidList and
 * TunnelRcdBean.diseaseMidList, and the single item in TunnelPageBean.diseaseList. Most ids are
 * boxed Integer and stay null when absent, while random is a primitive int that reads 0.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

/**
 * 隧道结果上传时 ，病害列表
 */

public class TunnelDiseaseMidBean extends BaseBean {

    public ParamsBean params;
    public Integer id;
    public String directionKey;

    public Integer bridgeId;
    public String width;
    public String tenderNum;
    public Integer projectSupplementId;
    public String searchValue;
    public String height;
    public String length;
    public String maintenanceMeasuresKey;
    public String urgentLevelKey;
    public String quantities;
    public String damageLevelKey;
    public String judgeConclusionKey;
    public String quantitiesDetail;
    public String tenderName;
    public String diseaseUnitKey;
    public String systemName;
    public int random;
    public Integer diseaseCategoryId;
    public String diseaseCategoryName;
    public String positionKey;
    public String endZhKm;
    public String vehicleLaneKey;
    public String diseaseTypeName;
    public String startZhM;
    public String startZhKm;
    public String endZhM;
    public String source;
    public String updateTime;
    public String remark;
    /**
     * positionValue, vehicleLaneValue and directionValue sit beside the matching ...Key fields;
     * nothing in this class keeps a key and its value in step.
     */
    public String positionValue;
    public String vehicleLaneValue;
    public String directionValue;
    public String defectTypeKey;

    public String status;
    public Integer updateBy;
    public String createTime;
    public Integer createBy;
    public Integer yhzDeptId;
    public String yhzDeptName;
    public Integer diseasePartId;
    public String diseasePartName;
    public Integer diseaseId;
    public Integer diseaseTypeId;
    public String gdx;
    public String gdy;
    public String voiceTime;
    public String otherPosition;
    public Integer patrolRecordId;
    public String userName;
    public String xvalue;
    public String yvalue;
    public Integer roadId;
    public String bhCode;

    public Integer tunnelId;
    public Integer htId;
    public Integer userId;
    public String uploadWay;
    public String structureKey;
    public String startPileNo;
    public String endPileNo;
    public Integer startZhNum;
    public Integer endZhNum;
    /**
     * Coordinates appear in several string pairs (gdx/gdy, xvalue/yvalue, bdx/bdy, gpsx/gpsy), and
     * none is derived from another in this class.
     */
    public String bdx;
    public String bdy;
    public String gpsx;
    public String gpsy;
    public String voice;
    public String voicesystemName;

    public String bhBasePicUrl;
    public String bhPicUrl;
    public String bhShowPicUrl;

    public String bhTime;

    @Override
    public String getObjectName() {
        return null;
    }
}
