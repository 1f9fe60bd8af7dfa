/*
 * Describes one inspection record: its code, times and type, the patrol users and vehicle, the
 * departments involved, weather and temperature, the road and tunnel it covers, and a diseaseNum
 * count. Ids are boxed Integer and stay null when not set.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class TunnelIngBean extends BaseBean {

    public ParamsBean params;
    public Integer id;
    public String status;
    public String deviceIds;
    public String patrolCode;//巡检编号
    public String patrolUserIds;
    public String startTime;
    public String createTime;
    public String updateTime;
    public Integer inspectionTypeId;
    public String inspectionTypeName;
    public String endTime;
    public String mileage;

    public Integer zxDeptId;
    public String zxDeptName;

    public String name;
    public String type;

    public String patrolCar;
    public String remark;
    public String searchValue;

    public String usersNames;
    /**
     * usersConut is boxed and kept apart from usersNames; nothing here keeps the count and the
     * names in step.
     */
    public Integer usersConut;
    public Integer yhsDeptId;
    public String yhsDeptName;
    public String sygsDeptName;
    public String patrolCarId;
    public String patrolCarUserName;

    /**
     * x and y are strings alongside xvalue/yvalue and gdx/gdy, so callers must parse them before
     * numeric use.
     */
    public String x;
    public String y;
    public Integer diseaseNum;
    /**
     * Here diseaseMidList is a String, not a list of TunnelDiseaseMidBean as in the other classes,
     * so any items must be parsed out of it.
     */
    public String diseaseMidList;
    public String diseaseTypeName;

    public String bridgeTunnelName;
    public String pileNo;
    public String disStatus;
    public String yhzDeptName;
    public Integer updateBy;
    public String xvalue;
    public String bhCode;
    public String gdy;
    public String gdx;
    public Integer roadId;
    public Integer htId;
    public String yvalue;
    public String temperature;//温度
    public String weather;//天气
    public String tenderName;//标段
    public Integer createBy;
    public Integer yhzDeptId;
    public Integer companyId;
    public String pileNoNum;
    public String railWay;//所属路线
    public String roadName;
    public Integer bridgeTunnelId;
    public String roadLineName;
    public String roadLineCode;

    @Override
    public String getObjectName() {
        return null;
    }
}
