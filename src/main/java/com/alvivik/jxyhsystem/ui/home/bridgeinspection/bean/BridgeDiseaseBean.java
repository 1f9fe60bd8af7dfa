/*
 * Groups the disease entries recorded at one bridge position: start and end pile and chainage
 * values, patrol record and car details, and coordinates. Its diseaseMidList of
 * BridgeDiseaseMidBean entries is one level of the nesting that BridgeDisBean.diseaseList holds.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class BridgeDiseaseBean extends BaseBean {

    public String startPileNo;
    public String endPileNo;
    public String pileNo;
    public String startZhKm;
    public String startZhM;
    public String endZhKm;
    public String endZhM;
    /**
     * Primitive int, so an unset bridgeTunnelId reads as 0, not null, unlike the boxed
     * patrolRecordId below.
     */
    public int bridgeTunnelId;
    public Integer patrolRecordId;
    public String patrolRecordUser;
    public String patrolCarUserName;
    public String patrolCar;
    public String gdx;
    public String gdy;
    public List<BridgeDiseaseMidBean> diseaseMidList;
    public String type;
    public String positionKey;
    public String directionKey;

    @Override
    public String getObjectName() {
        return null;
    }
}
