/*
 * Holds the location of one tunnel inspection stretch (start and end pile numbers, kilometre and
 * metre parts, direction and position keys) together with the TunnelDiseaseMidBean items found
 * there in diseaseMidList.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class TunnelDiseaseBean extends BaseBean {

    public String endPileNo;
    public String gdy;
    public Integer patrolRecordId;
    public String patrolRecordUser;
    public String type;
    public String patrolCar;
    public String patrolCarUserName;
    public int bridgeTunnelId;
    public String directionKey;
    public String startPileNo;
    public String gdx;
    public String startZhKm;
    public String startZhM;
    public String endZhKm;
    public String endZhM;
    public String pileNo;
    public String positionKey;

    /**
     * Not initialised here, so it is null until assigned.
     */
    public List<TunnelDiseaseMidBean> diseaseMidList;

    @Override
    public String getObjectName() {
        return null;
    }

}
