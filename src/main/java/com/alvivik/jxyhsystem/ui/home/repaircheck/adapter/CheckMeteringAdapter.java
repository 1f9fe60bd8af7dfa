/*
 * Binds each metering detail to item_check_metering: the item name, unit price, measured quantity
 * and the computed total for that single item. A missing unit price or total falls back to 0, so
 * the row never shows a bare currency sign.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;

/**
 * description: 计量
 */
public class CheckMeteringAdapter extends BaseQuickAdapter<TemplateQdpayDetailRepairBean, BaseViewHolder> {
    public CheckMeteringAdapter() {
        super(R.layout.item_check_metering, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateQdpayDetailRepairBean item) {
        helper.setText(R.id.tv_qdpayXmh, item.totalName == null ? "" : item.totalName);
        helper.setText(R.id.tv_single_price, TextUtils.isEmpty(item.singlePrice) ? "¥0" : "¥" + item.singlePrice);
        //数量
        TextView tvNum = (TextView) helper.getView(R.id.tv_num);
        // Without a length, only the base quantity and unit are shown, in brackets. Otherwise the
        // dimensions come first, joined with x: length 2, width 3, base 6 and unit m give "2x3
        // (6m)". An empty base quantity still opens the bracket, so only the unit appears inside
        // it.
        if (TextUtils.isEmpty(item.length)) {
            tvNum.setText("" + (!TextUtils.isEmpty(item.qdpayBaseNum) ? "(" + item.qdpayBaseNum : " (") + (!TextUtils.isEmpty(item.qdpayDw) ? item.qdpayDw : "") + ")");
        } else {
            tvNum.setText((TextUtils.isEmpty(item.length) ? "" : item.length) + (TextUtils.isEmpty(item.width) ? "" : "x" + item.width) + (TextUtils.isEmpty(item.height) ? "" : "x" + item.height) + (!TextUtils.isEmpty(item.qdpayBaseNum) ? " (" + item.qdpayBaseNum : " (") + (!TextUtils.isEmpty(item.qdpayDw) ? item.qdpayDw : "") + ")");
        }
        //共计（单个计算）
        helper.setText(R.id.tv_total_price, "共计：¥" + (item.singleCalculateTotal == null ? "0" : item.singleCalculateTotal));
    }
}
