/*
 * Groups a type string, the bridge/tunnel id and the task id with one BridgeRcdBean; rcdList
 * starts null until it is assigned.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.pagebean;

import com.alvivik.baselib.base.BaseBean;

public class BridgeSubmitBean extends BaseBean {
    public String type;
    public int bridgeTunnelId, patrolRecordId; //隧道桥梁ID,任务ID
    public BridgeRcdBean rcdList;


    @Override
    public String getObjectName() {
        return null;
    }
}
