package com.alvivik.jxyhsystem.api.base;

import com.alvivik.jxyhsystem.base.BaseJxyhTakephotoActivity;

import java.text.NumberFormat;

/**
 * Base of the voice forms: photo taking and the jxyh session handling from its parents, plus the
 * plain-number formatting of metering amounts.
 */
public abstract class BaseAudioTakeActivity extends BaseJxyhTakephotoActivity {

    /**
     * 数量转为不分组的文字，最多三位小数，如 12345.6789 为 "12345.679"
     */
    public String getStrTotalPrice(Double CountWorkAmount) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(CountWorkAmount);
    }
}
