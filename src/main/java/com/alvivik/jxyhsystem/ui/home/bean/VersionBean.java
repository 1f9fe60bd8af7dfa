package com.alvivik.jxyhsystem.ui.home.bean;

import com.alvivik.baselib.base.BaseBean;

/**
 * Holds one version record in public fields, with no accessors and no checks. The int fields such
 * as code default to 0, and the String and params fields stay null until assigned.
 */
public class VersionBean extends BaseBean {

    public String searchValue;
    public int createBy;
    public String createTime;
    public int updateBy;
    public String updateTime;
    public String remark;
    public String delFlag;
    public int id;
    public String type;
    public String name;
    public int code;
    public String url;
    public String force;
    public String description;
    public ParamsBean params;

    @Override
    public String getObjectName() {
        return null;
    }
}
