/*
 * Holds one inspection record for a bridge or tunnel: road and department names and ids, patrol
 * car and staff, weather and temperature, inspection type, start and end times and status. It also
 * carries a pile position, several coordinate pairs, mileage, and a disease count with type name
 * and status. Every numeric field is a boxed Integer, so absent values stay null rather than 0.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class BridgeIngBean extends BaseBean {

    public Integer id;
    public String bridgeTunnelName;
    public String roadLineName;
    public String roadLineCode;
    public String searchValue;
    public Integer createBy;
    public String createTime;
    public Integer updateBy;
    public String updateTime;
    public String remark;
    public ParamsBean params;
    public Integer zxDeptId;
    public String zxDeptName;
    public Integer companyId;
    public Integer yhsDeptId;
    public String yhsDeptName;
    public Integer yhzDeptId;
    public String yhzDeptName;
    public String sygsDeptName;
    public String tenderName;
    public String roadName;
    public Integer roadId;
    public String name;
    public String railWay;
    public String weather;
    public String temperature;
    public String patrolCarUserName;
    public String patrolCarId;
    public String patrolCar;
    public Integer usersConut;
    public String usersNames;
    public String type;
    public Integer bridgeTunnelId;
    public Integer inspectionTypeId;
    public String inspectionTypeName;
    public String patrolCode;
    public String startTime;
    public String endTime;
    public String patrolUserIds;
    public String deviceIds;
    public String status;

    public String pileNo;
    public String pileNoNum;
    public String gdx;
    public String gdy;
    public String x;
    public String y;
    public String xvalue;
    public String yvalue;
    public String mileage;
    /**
     * diseaseNum is stored on its own; this class does not derive it from diseaseMidList or check
     * that the two agree.
     */
    public Integer diseaseNum;
    public String diseaseTypeName;
    public String disStatus;
    public Integer htId;
    public String bhCode;


    /**
     * Unlike BridgeDiseaseBean.diseaseMidList, this is a single String rather than a list of
     * BridgeDiseaseMidBean, so whatever it holds is plain text that this class does not parse.
     */
    public String diseaseMidList;

    @Override
    public String getObjectName() {
        return null;
    }
}
