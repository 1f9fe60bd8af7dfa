/*
 * Repeats the location fields of TunnelDiseaseBean, but with a primitive patrolRecordId that reads
 * 0 when unset, and collects the TunnelDiseaseMidBean items for one stretch.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.pagebean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDiseaseMidBean;

import java.util.ArrayList;
import java.util.List;

//巡检记录 数据包裹
public class TunnelRcdBean extends BaseBean {

    public int patrolRecordId;

    public String gdx;
    public String gdy;
    public String startPileNo;
    public String endPileNo;
    public String startZhKm;
    public String startZhM;
    public String endZhKm;
    public String endZhM;
    public String directionKey;
    public String positionKey;
    public List<TunnelDiseaseMidBean> diseaseMidList;

    public TunnelRcdBean() {
        // Starts as an empty ArrayList so items can be added at once; assigning null later brings
        // back the null case.
        diseaseMidList = new ArrayList<>();
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
