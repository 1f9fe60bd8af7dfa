/*
 * Bundles a type, a patrol record id and a tunnel id with one TunnelRcdBean; rcdList is a single
 * record and starts null.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.pagebean;

import com.alvivik.baselib.base.BaseBean;

public class TunnelSubmitBean extends BaseBean {

    public String type;
    public int patrolRecordId;
    public int bridgeTunnelId;

    public TunnelRcdBean rcdList;

    @Override
    public String getObjectName() {
        return null;
    }
}
