/*
 * Pairs an int flag with a BridgeDiseaseMidBean that starts as a fresh instance, so diseaseList is
 * not null until something reassigns it; getObjectName returns null.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.pagebean;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseMidBean;

/**
 * des：mid loacl包装类
 */
public class BridgePageBean extends BaseBean {
    public int flag;
    public BridgeDiseaseMidBean diseaseList=new BridgeDiseaseMidBean();

    @Override
    public String getObjectName() {
        return null;
    }
}
