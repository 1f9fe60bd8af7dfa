/*
 * Describes one bridge in the list that BridgeBean.rows holds: identity and codes, pile numbers,
 * name, classification and span sizes, road line and department, status, the last patrol record
 * with its car and user, and coordinates. The class holds data only and runs no logic besides
 * getObjectName returning null.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bean.ParamsBean;

public class BridgeRowsBean extends BaseBean {

    /**
     * id and patrolFlag are primitive int, so they read 0 when unset, while the other ids here are
     * boxed and stay null.
     */
    public int id;
    public Integer createBy;
    public String createTime;
    public String createUserName;
    public Integer updateBy;
    public String updateTime;
    public String remark;
    public String searchValue;
    public ParamsBean params;
    public String orgCode;
    public String tripartiteBridgeId;
    public String bridgeCode;
    public String lastCheckTime;
    public String bridgePileNo;
    public String bridgePileNum;
    public String pileNoNum;
    public String pileNo;
    public String bridgeName;
    public String bridgeClassification;
    public String spanLengt;
    public String length;
    public String maxSpanLength;
    public String roadLineName;
    public String status;
    public Integer lastPatrolRecordId;
    public String patrolCar;
    public String patrolCarUserName;
    public String gdx;
    public String gdy;
    public String roadLineCode;
    public String yhzName;
    public Integer yhzDeptId;
    public String roadName;
    public Integer roadId;
    public Integer patrolRecordUserId;
    public int patrolFlag;

    @Override
    public String getObjectName() {
        return null;
    }
}
