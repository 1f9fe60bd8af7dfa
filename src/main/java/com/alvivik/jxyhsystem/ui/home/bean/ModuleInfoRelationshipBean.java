/*
 * A public-field holder for one service-module entry, pairing an icon resource id, label,
 * permission string, Bundle and target class, with no checks on any of them.
 */
package com.alvivik.jxyhsystem.ui.home.bean;

import android.os.Bundle;

import com.alvivik.baselib.base.BaseBean;

/**
 * 巡检服务
 */
public class ModuleInfoRelationshipBean extends BaseBean {

    public Bundle bundle;
    public int resId;
    public String moduleName;
    public String perms;
    public Class jumpClazz;

    @Override
    public String getObjectName() {
        return null;
    }
}
