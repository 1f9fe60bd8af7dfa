/*
 * Wraps a list of BridgeBean records in a BaseBean; getObjectName returns null, so this wrapper
 * has no object name.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.beansave;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeBean;

import java.util.List;

public class BridgeSaveBean extends BaseBean {
    public List<BridgeBean> bridgeBeanList;

    @Override
    public String getObjectName() {
        return null;
    }
}
