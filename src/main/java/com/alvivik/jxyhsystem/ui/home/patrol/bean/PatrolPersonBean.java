/*
 * Patrol person with a settable id and name. userName starts as an empty string rather than null,
 * and userId as 0, so an entry that was never filled reads as those defaults.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 巡查人员
 */
public class PatrolPersonBean extends BaseBean {

    private int userId;
    private String userName = "";

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
