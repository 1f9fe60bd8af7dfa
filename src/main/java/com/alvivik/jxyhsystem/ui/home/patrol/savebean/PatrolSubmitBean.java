/*
 * Carries one patrol submission: the record id, direction, position and lane keys, start and end
 * stake positions split into km and m strings plus stake codes, the gdx/gdy coordinates as
 * strings, and the list of diseases found on that stretch.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.savebean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;

import java.util.List;

public class PatrolSubmitBean extends BaseBean {
    //巡查记录ID
    public int patrolRecordId;

    //类型key值
    public String directionKey;

    //行车道key值
    public String positionKey;

    //车道key值
    public String vehicleLaneKey;

    //桩号开始km
    public String startZhKm;

    //桩号开始m
    public String startZhM;

    //桩号结束km
    public String endZhKm;

    //桩号结束m
    public String endZhM;

    //桩号标识码开始
    public String startPileNo;

    //桩号标识码结束
    public String endPileNo;

    //X坐标
    public String gdx;
    //Y坐标
    public String gdy;

    //病害列表
    public List<SampleDieaseBean> diseaseMidList;

    @Override
    public String getObjectName() {
        return null;
    }
}
