/*
 * Fills one row per BridgeRowsBean with the bridge name, last check date, road line with pile
 * number and station name. It also shows a coloured status tag. The status string picks the tag's
 * text, text colour and border drawable, and a null status counts as "0". The patrol user label is
 * hidden by default and is shown only for status "1" when the creator name is not empty.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeRowsBean;

public class BridgeAdapter extends BaseQuickAdapter<BridgeRowsBean, BaseViewHolder> {
    public BridgeAdapter() {
        super(R.layout.layout_bridge_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BridgeRowsBean item) {
        // substring(0, 10) keeps only a yyyy-MM-dd prefix and assumes any non-null lastCheckTime
        // is at least ten characters long. A null road line or pile number becomes empty, leaving
        // the space, so line null with pile "K1" gives " K1".
        helper.setText(R.id.tv_title, item.bridgeName)
                .setText(R.id.tv_date, item.lastCheckTime == null ? "" : "上次检查时间  " + item.lastCheckTime.substring(0, 10))
                .setText(R.id.tv_road_days, (item.roadLineName == null ? "" : item.roadLineName) + " " + (item.pileNo == null ? "" : item.pileNo))
                .setText(R.id.tv_platform, item.yhzName == null ? "" : item.yhzName);


        TextView tvUserName = helper.getView(R.id.tv_patrol_user);
        // Rows are recycled, so the user label is reset to hidden on every bind; otherwise a view
        // last used for status "1" would keep an old name.
        tvUserName.setVisibility(View.GONE);
        TextView tvType = helper.getView(R.id.tv_type);
        String status = item.status == null ? "0" : item.status;
        String name = "";
        Drawable typeDrawable = null;
        int colorCode = 0;
        switch (status) {
            case "0":
                name = "待检查";
                typeDrawable = mContext.getResources().getDrawable(R.drawable.border_red_15dp);
                colorCode = mContext.getResources().getColor(R.color.color_FF0E0E);
                break;
            case "1":
                name = "正在检查";
                typeDrawable = mContext.getResources().getDrawable(R.drawable.border_green_15dp);
                colorCode = mContext.getResources().getColor(R.color.color_48C305);
                // TextUtils.isEmpty treats null and "" alike, so either value keeps the label
                // hidden.
                if (TextUtils.isEmpty(item.createUserName)) {
                    tvUserName.setVisibility(View.GONE);
                } else {
                    tvUserName.setVisibility(View.VISIBLE);
                    tvUserName.setText(item.createUserName);
                }
                break;
            case "2":
                name = "数据待上传";
                typeDrawable = mContext.getResources().getDrawable(R.drawable.border_light_blue_15dp);
                colorCode = mContext.getResources().getColor(R.color.color_00ACFF);
                break;
            default:
                // Any status other than "0", "1" or "2" shows the row with an empty status tag.
                break;
        }
        // All three values are applied on every bind, including the default case's empty text,
        // colour 0 (transparent) and null background, so a recycled row drops its previous status
        // look.
        tvType.setText(name);
        tvType.setTextColor(colorCode);
        tvType.setBackground(typeDrawable);
    }
}
