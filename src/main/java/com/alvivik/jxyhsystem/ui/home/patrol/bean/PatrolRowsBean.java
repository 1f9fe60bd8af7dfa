/*
 * Holds one patrol row as public fields with no accessors, so callers read and write fields
 * directly and nothing validates them. It repeats most PatrolResuBean fields but with different
 * types in places: htId is String, and diseaseMidList is a List of SampleDieaseBean rather than a
 * String.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

import java.util.List;

public class PatrolRowsBean extends BaseBean {

    /**
     * Plain text that nothing in this class computes, so it stays null unless a caller assigns it.
     */
    public String distance;//距离

    public Integer id;
    public Integer inspectionTypeId;
    public String htId;
    public String patrolCarUserName;
    public String patrolUserIds;
    public String patrolCar;
    public String weather;
    public Integer patrolCarId;
    public String status;
    public Integer roadId;
    public String roadName;
    public String patrolCode;
    public String temperature;
    public String startTime;
    public String endTime;
    public String deviceIds;
    public String railWay;
    public String usersNames;
    public Integer usersConut;
    public String diseaseTypeName;
    public String bhCode;
    public String disStatus;
    public String roadLineName;

    /**
     * Null until assigned; check for null before iterating, since a for-each over a null list
     * throws NullPointerException.
     */
    public List<SampleDieaseBean> diseaseMidList;
    public String tenderName;
    public Integer zxDeptId;
    public String zxDeptName;
    public Integer yhsDeptId;
    public String yhsDeptName;
    public Integer yhzDeptId;
    public String yhzDeptName;
    public Integer companyId;
    public String sygsDeptName;
    public String name;
    public Integer diseaseNum;
    public String gdx;
    public String gdy;
    public String x;
    public String y;
    public String mileage;
    public String xvalue;
    public String yvalue;
    public String type;
    public Integer bridgeTunnelId;
    public String bridgeTunnelName;//桥梁、隧道名称
    public String inspectionTypeName;
    public String roadLineCode;
    public String searchValue;
    public Integer createBy;
    public String createTime;
    public Integer updateBy;
    public String updateTime;
    public String remark;
    public ParamsBean params;
    /**
     * String here but Double in PatrolRoadBean, so comparing ranges across the two needs parsing
     * first.
     */
    public String startZhNum;
    public String endZhNum;
    public String pileNo;

    /**
     * Returns null for every instance.
     */
    @Override
    public String getObjectName() {
        return null;
    }
}
