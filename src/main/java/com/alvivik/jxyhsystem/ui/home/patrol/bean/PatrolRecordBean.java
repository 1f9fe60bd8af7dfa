/*
 * Pairs a PatrolResuBean under patrolRecord with a patrolTrajectoryTime String. Both are private
 * and reached through plain getters and setters that store and return them unchanged, and
 * getObjectName returns null.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;

public class PatrolRecordBean extends BaseBean {
    private PatrolResuBean patrolRecord;
    /**
     * Kept as text; nothing here parses or checks it.
     */
    private String patrolTrajectoryTime;

    public PatrolResuBean getPatrolRecord() {
        return patrolRecord;
    }

    public void setPatrolRecord(PatrolResuBean patrolRecord) {
        this.patrolRecord = patrolRecord;
    }

    public String getPatrolTrajectoryTime() {
        return patrolTrajectoryTime;
    }

    public void setPatrolTrajectoryTime(String patrolTrajectoryTime) {
        this.patrolTrajectoryTime = patrolTrajectoryTime;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
