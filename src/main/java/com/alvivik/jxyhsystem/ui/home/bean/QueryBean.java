/*
 * Holds the home map's filter, one getter and setter per field, all strings. Any filter left unset
 * stays null.
 */
package com.alvivik.jxyhsystem.ui.home.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * 首页地图筛选条件：type "1" 巡查 "2" 桥梁 "3" 隧道，时间段和管理中心/养护所/养护站
 */
public class QueryBean extends BaseBean {

    /**
     * Compare type with equals, since "1", "2" and "3" are strings.
     */
    private String type;
    /**
     * starttime and endtime are stored as given; no format or ordering check happens here.
     */
    private String starttime;
    private String endtime;
    /**
     * The three department ids are independent fields; setting one does not clear the others.
     */
    private String yhsDeptId;
    private String yhzDeptId;
    private String zxDeptId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getYhsDeptId() {
        return yhsDeptId;
    }

    public void setYhsDeptId(String yhsDeptId) {
        this.yhsDeptId = yhsDeptId;
    }

    public String getYhzDeptId() {
        return yhzDeptId;
    }

    public void setYhzDeptId(String yhzDeptId) {
        this.yhzDeptId = yhzDeptId;
    }

    public String getZxDeptId() {
        return zxDeptId;
    }

    public void setZxDeptId(String zxDeptId) {
        this.zxDeptId = zxDeptId;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
