package com.alvivik.jxyhsystem.ui.home.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * Empty BaseBean subclass with no fields; getObjectName returns null.
 */
public class ParamsBean extends BaseBean {
    @Override
    public String getObjectName() {
        return null;
    }
}
