/*
 * Pairs an approval status and a type with a display name, and hands that name to an
 * IPickerViewData picker as the entry's text.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.alvivik.baselib.base.BaseBean;

public class ProSuppleDiaBean extends BaseBean implements IPickerViewData {
    public String approvalStatus;
    public String type;
    public String name;


    public ProSuppleDiaBean(String approvalStatus, String type, String name) {
        this.approvalStatus = approvalStatus;
        this.type = type;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
