/*
 * Plain holder for one row of the home patrol statistics. num is 0 until set.
 */
package com.alvivik.jxyhsystem.ui.home.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 首页巡查统计的一行：类型（"1".."5"）和数量
 */
public class HomeTypeBean extends BaseBean {

    /**
     * The type is kept as a string, so compare it with equals, not as a number.
     */
    private String type;
    private int num;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
