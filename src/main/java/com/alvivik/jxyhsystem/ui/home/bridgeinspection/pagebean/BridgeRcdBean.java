/*
 * Carries one record's start and end pile numbers with their km and metre parts, the gdx and gdy
 * values, direction and position keys, and a disease list that starts empty rather than null.
 * BridgeSubmitBean holds it as rcdList; getObjectName returns null.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.pagebean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseMidBean;

import java.util.ArrayList;
import java.util.List;

/*
* des：本地上传类
* */
public class BridgeRcdBean extends BaseBean {
    public int patrolRecordId;
    public String endPileNo,endZhKm,endZhM,gdy,gdx,
            startPileNo,startZhKm,startZhM;
    public String directionKey,positionKey;
    public List<BridgeDiseaseMidBean> diseaseMidList=new ArrayList<>();

    @Override
    public String getObjectName() {
        return null;
    }
}
