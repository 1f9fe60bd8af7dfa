/*
 * Binds TemplateQdpayDetailRepairBean metering items to item_check_metering rows showing name,
 * unit price, quantity text and total. Unlike the metering list inside ProCheckCommonAdapter, it
 * shows singleCalculateTotal as given instead of multiplying price by quantity. An empty unit
 * price shows nothing rather than "¥0".
 */
package com.alvivik.jxyhsystem.ui.home.myagent.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;

public class ProSafeMeteringAdapter extends BaseQuickAdapter<TemplateQdpayDetailRepairBean, BaseViewHolder> {

    public ProSafeMeteringAdapter() {
        super(R.layout.item_check_metering, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateQdpayDetailRepairBean item) {
        helper.setText(R.id.tv_qdpayXmh,TextUtils.isEmpty(item.totalName) ? "" : item.totalName);
        helper.setText(R.id.tv_single_price,TextUtils.isEmpty(item.singlePrice) ? "" : "¥"+item.singlePrice);
        TextView tv_num = (TextView) helper.getView(R.id.tv_num);
        // With no length, base 5 and unit m give "(5m)". With length 2, width 1 and height 3 the
        // text becomes "2x1x3 (5m)".
        if(TextUtils.isEmpty(item.length)) {
            tv_num.setText((TextUtils.isEmpty(item.qdpayBaseNum) ? "" : "(" + item.qdpayBaseNum) + (TextUtils.isEmpty(item.qdpayDw) ? "" : item.qdpayDw) + (TextUtils.isEmpty(item.qdpayBaseNum) ? "" : ")"));
        }else {
            tv_num.setText((TextUtils.isEmpty(item.length) ? "" : item.length)
                    + (TextUtils.isEmpty(item.width) ? "" : "x"  + item.width )
                    +(TextUtils.isEmpty(item.height) ? "" : "x" + item.height) +
                    (TextUtils.isEmpty(item.qdpayBaseNum) ? "" : " ("+item.qdpayBaseNum)+(TextUtils.isEmpty(item.qdpayDw) ? "" : item.qdpayDw )+")");
        }
        // A null singleCalculateTotal shows as "共计：¥0".
        helper.setText(R.id.tv_total_price,"共计：¥"+(item.singleCalculateTotal == null ? "0":item.singleCalculateTotal));
    }
}
