/*
 * Pairs a boxed bridge id, null when unset, with its bridgeName.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean;

import com.alvivik.baselib.base.BaseBean;

public class BridgeNameBean extends BaseBean {

    public Integer id;
    public String bridgeName;

    @Override
    public String getObjectName() {
        return null;
    }
}
