/*
 * Fills one row of the held-back tunnel list from a TunnelRowsBean. The layout of the text fields
 * follows TunnelAdapter's rows. The status tag is fixed: it always reads "数据待上传" in light blue,
 * whatever the bean's status.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelRowsBean;

/**
 * 隧道暂存适配器
 */
public class TunnelSaveAdapter extends BaseQuickAdapter<TunnelRowsBean, BaseViewHolder> {

    public TunnelSaveAdapter() {
        super(R.layout.layout_tunnel_save_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TunnelRowsBean item) {
        helper.setText(R.id.tv_title, item.tunnelName)
                .setText(R.id.tv_date, item.createTime == null ? "" : "上次检查时间  " + item.createTime.substring(0, 10))
                .setText(R.id.tv_road_days, (item.roadLineName == null ? "" : item.roadLineName) + " " + (item.tunnelPileNo == null ? "" : item.tunnelPileNo))
                .setText(R.id.tv_platform, item.yhzName == null ? "" : item.yhzName)
                .setText(R.id.tv_patrol_user, TextUtils.isEmpty(item.createUserName) ? "" : item.createUserName);
        TextView tv_type = (TextView) helper.getView(R.id.tv_type);
        tv_type.setText("数据待上传");
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.border_light_blue_15dp);
        tv_type.setTextColor(mContext.getResources().getColor(R.color.color_00ACFF));
        tv_type.setBackground(drawable);
    }
}
