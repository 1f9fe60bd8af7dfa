/*
 * Read-only holder for one track point. There are no setters, so values come only from building
 * the object out of data.
 */
package com.alvivik.jxyhsystem.ui.home.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 巡查轨迹点：gdx 经度，gdy 纬度（数字字符串）
 */
public class PatrolGjBean extends BaseBean {

    private String gdx;
    private String gdy;

    public String getGdx() {
        return gdx;
    }

    public String getGdy() {
        return gdy;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
