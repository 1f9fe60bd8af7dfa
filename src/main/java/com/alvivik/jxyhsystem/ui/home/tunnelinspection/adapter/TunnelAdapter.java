/*
 * Fills one row of the tunnel list from a TunnelRowsBean: the name, the last check date, the road
 * line with pile number, the station name, and a coloured status tag. The status code picks the
 * tag's text, text colour and border drawable. Only status "1" can show the inspector name. Null
 * fields show as empty text.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelRowsBean;

/**
 * 隧道适配器
 */
public class TunnelAdapter extends BaseQuickAdapter<TunnelRowsBean, BaseViewHolder> {

    public TunnelAdapter() {
        super(R.layout.layout_tunnel_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TunnelRowsBean item) {
        // The date keeps only the first ten characters of lastCheckTime after the label. The road
        // text joins line name and pile number with a space, so when both are null it is a single
        // space.
        helper.setText(R.id.tv_title, item.tunnelName)
                .setText(R.id.tv_date, item.lastCheckTime == null ? "" : "上次检查时间  " + item.lastCheckTime.substring(0, 10))
                .setText(R.id.tv_road_days, (item.roadLineName == null ? "" : item.roadLineName) + " " + (item.tunnelPileNo == null ? "" : item.tunnelPileNo))
                .setText(R.id.tv_platform, item.yhzName == null ? "" : item.yhzName);
        TextView tv_patrol_user = (TextView) helper.getView(R.id.tv_patrol_user);
        // Hidden on every bind because holders are reused; otherwise a row recycled from a status
        // "1" row would keep that row's inspector name on screen.
        tv_patrol_user.setVisibility(View.GONE);
        TextView tv_type = (TextView) helper.getView(R.id.tv_type);
        // A null status is handled as "0", the to-be-checked state.
        String status = item.status == null ? "0" : item.status;
        String days = "";
        Drawable drawable = null;
        // For any other status, color stays 0 and drawable stays null, which clears the colour and
        // background a reused row may still carry.
        int color = 0;
        switch (status) {
            case "0":
                days = "待检查";
                drawable = mContext.getResources().getDrawable(R.drawable.border_red_15dp);
                color = mContext.getResources().getColor(R.color.color_FF0E0E);
                break;
            case "1":
                days = "正在检查";
                drawable = mContext.getResources().getDrawable(R.drawable.border_green_15dp);
                color = mContext.getResources().getColor(R.color.color_48C305);
                if (TextUtils.isEmpty(item.createUserName)) {
                    tv_patrol_user.setVisibility(View.GONE);
                } else {
                    tv_patrol_user.setVisibility(View.VISIBLE);
                    tv_patrol_user.setText(item.createUserName);
                }
                break;
            case "2":
                days = "数据待上传";
                drawable = mContext.getResources().getDrawable(R.drawable.border_light_blue_15dp);
                color = mContext.getResources().getColor(R.color.color_00ACFF);
                break;
            // Any status other than "0", "1" or "2" shows the row with an empty status tag.
            default:
                break;
        }
        tv_type.setText(days);
        tv_type.setTextColor(color);
        tv_type.setBackground(drawable);
    }
}
