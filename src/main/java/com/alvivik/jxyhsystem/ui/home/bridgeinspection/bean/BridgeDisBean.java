/*
 * Wraps a userId with a diseaseList of BridgeDiseaseBean, each holding its own
 * BridgeDiseaseMidBean items.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

public class BridgeDisBean extends BaseBean {

    public int userId;
    public List<BridgeDiseaseBean> diseaseList;

    @Override
    public String getObjectName() {
        return null;
    }
}
