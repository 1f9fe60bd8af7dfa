/*
 * Holds a list of bridge disease records in one BaseBean; getObjectName returns null, so it has no
 * object name.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.beansave;

import com.alvivik.baselib.base.BaseBean;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDisBean;

import java.util.List;

public class BridgeDisSaveBean extends BaseBean{
    public List<BridgeDisBean> bridgeDisBeanList;//桥梁病害数据

    @Override
    public String getObjectName() {
        return null;
    }
}
