/*
 * Renders locally saved bridge records with the same row fields as the main bridge list. It uses
 * createTime for the date and always fills the creator label. Every row gets the same light-blue
 * pending-upload tag.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeRowsBean;

public class BridgeSaveAdapter extends BaseQuickAdapter<BridgeRowsBean, BaseViewHolder> {
    public BridgeSaveAdapter() {
        super(R.layout.layout_bridge_save_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BridgeRowsBean item) {
        String name;
        Drawable typeDrawable;
        int colorCode;
        // As in the main list, substring(0, 10) keeps the yyyy-MM-dd prefix and assumes a non-null
        // createTime has at least ten characters.
        helper.setText(R.id.tv_title, item.bridgeName)
                .setText(R.id.tv_date, item.createTime == null ? "" : "上次检查时间  " + item.createTime.substring(0, 10))
                .setText(R.id.tv_road_days, (item.roadLineName == null ? "" : item.roadLineName) + " " + (item.pileNo == null ? "" : item.pileNo))
                .setText(R.id.tv_platform, item.yhzName == null ? "" : item.yhzName)
                .setText(R.id.tv_patrol_user, TextUtils.isEmpty(item.createUserName) ? "" : item.createUserName);

        TextView tvType = helper.getView(R.id.tv_type);
        // There is no status switch here, so each saved row shows the pending-upload text, colour
        // and border whatever item.status holds.
        name = "数据待上传";
        typeDrawable = mContext.getResources().getDrawable(R.drawable.border_light_blue_15dp);
        colorCode = mContext.getResources().getColor(R.color.color_00ACFF);
        tvType.setText(name);
        tvType.setTextColor(colorCode);
        tvType.setBackground(typeDrawable);
    }
}
