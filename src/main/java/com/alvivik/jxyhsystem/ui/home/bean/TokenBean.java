package com.alvivik.jxyhsystem.ui.home.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * Reply of the login calls; the token is sent with every later call and kept in BaseInfoSP.
 */
public class TokenBean extends BaseBean {

    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
