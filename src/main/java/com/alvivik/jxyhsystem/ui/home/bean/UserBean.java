/*
 * Holds the logged-in user's details. Only avatar can be changed after reading; the other fields
 * have getters alone and are filled when the object is built from data.
 */
package com.alvivik.jxyhsystem.ui.home.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 登录用户信息，kept in BaseInfoSP after login.
 */
public class UserBean extends BaseBean {

    /**
     * userId is a boxed Integer, so it is null when absent, and unboxing it then throws.
     */
    private Integer userId;
    private String userName;
    /**
     * 头像地址
     */
    private String avatar;
    private String deptNames;
    private String postNames;

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDeptNames() {
        return deptNames;
    }

    public String getPostNames() {
        return postNames;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
