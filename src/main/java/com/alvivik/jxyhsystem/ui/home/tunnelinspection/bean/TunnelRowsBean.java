/*
 * Describes one tunnel as listed in TunnelBean.rows: left and right hole lanes, widths, heights
 * and lengths; road and section; start and end coordinates; owning department; and the last
 * patrol's record id, user, car and check time.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class TunnelRowsBean extends BaseBean {


    /**
     * Hole dimensions are strings, so numeric use requires parsing, and a malformed value fails at
     * that point, not here.
     */
    public String rightHoleLane;
    public String rightHoleNetWidth;
    public String rightHoleNetHeigth;
    public String leftHoleLane;
    public String leftHoleNetWidth;
    public String leftHoleNetHeigth;
    public String tunnelRightHoleLength;
    public String gdx;
    public String gdy;
    public String searchValue;
    public Integer roadSectionId;
    public Integer roadId;
    public String remark;
    public String roadName;
    public String createTime;
    public String updateTime;
    public String tunnelName;
    /**
     * patrolFlag, id and bridgeTuunelId are primitive int and read 0 when missing, unlike the
     * boxed Integer ids, which read null.
     */
    public int patrolFlag;
    public String roadLineName;
    public String roadLineCode;

    public ParamsBean params;
    public String status;
    public Integer updateBy;
    public Integer createBy;
    public String tunnelLeftHoleLength;
    public String pileNo;
    public String tunelCode;
    public String tunelType;
    public Integer tripartiteTunelId;
    public Integer tripartiteRoadSectionId;
    public String startLat;
    public String startLon;
    public String endLat;
    public String endLon;
    public int id;

    public String lat;
    public String lon;
    public Integer yhzDeptId;
    public String yhzName;
    public String orgCode;
    public int bridgeTuunelId;
    public String tunnelPileNo;
    public String tunnelStructure;
    public String createUserName;
    public String lastCheckTime;
    public Integer patrolRecordUserId;//创建巡检用户的ID
    public String pileNoNum;//桩号

    public String patrolCar;
    public String patrolCarUserName;
    /**
     * Boxed, so it is null when no id was provided.
     */
    public Integer lastPatrolRecordId;

    @Override
    public String getObjectName() {
        return null;
    }
}
