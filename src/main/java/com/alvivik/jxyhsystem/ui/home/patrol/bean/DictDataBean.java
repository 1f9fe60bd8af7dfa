/*
 * A dictionary entry that a picker can show. dictLabel can be set but has no getter, so only
 * dictValue is read back, both by callers and as the picker text.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.bean;

import com.alvivik.baselib.base.BaseBean;
import com.contrarywind.interfaces.IPickerViewData;

/**
 * 字典数据。The picker shows dictValue.
 */
public class DictDataBean extends BaseBean implements IPickerViewData {

    /**
     * dictLabel is write-only in this class.
     */
    private String dictLabel;
    private String dictValue;

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    @Override
    public String getPickerViewText() {
        return dictValue;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
