/*
 * Renders each spot-check row of CheckRowsBean into the item_check layout: pile range, start date,
 * total price, location path, disease description and a spot-check state badge. The binding
 * matches the acceptance-check adapter except for the status codes that map to badges. The badge
 * is written only for known codes, while every other text field is written on every bind, with
 * missing values turned into empty text.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckRowsBean;

public class CheckCyAdapter extends BaseQuickAdapter<CheckRowsBean, BaseViewHolder> {
    public CheckCyAdapter() {
        super(R.layout.item_check, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckRowsBean item) {
        // With no start pile number, tv_zh is cleared. With no end pile number, only the
        // start is shown.
        if (item.startPileNo != null) {
            if (item.endPileNo != null) {
                helper.setText(R.id.tv_zh, item.startPileNo + "~" + item.endPileNo);
            } else {
                helper.setText(R.id.tv_zh, item.startPileNo);
            }
        } else {
            helper.setText(R.id.tv_zh, "");
        }
        // The date keeps the first ten characters of repairStartTime, so a non-null value shorter
        // than ten characters throws. The same ¥-prefixed calculateTotal fills both tv_price and
        // tv_price1. tv_pos joins tenderName and the direction, position and lane keys with
        // hyphens and skips null parts. With a null tenderName and a later key set, the text
        // starts with a hyphen.
        helper.setText(R.id.tv_date, item.repairStartTime == null ? "" : item.repairStartTime.substring(0, 10))
                .setText(R.id.tv_price, item.calculateTotal == null ? "" : "¥" + item.calculateTotal)
                .setText(R.id.tv_price1, item.calculateTotal == null ? "" : "¥" + item.calculateTotal)
                .setText(R.id.tv_pos, (item.tenderName == null ? "" : item.tenderName) + (item.directionKey == null ? "" : "-" + item.directionKey)
                        + (item.positionKey == null ? "" : "-" + item.positionKey)
                        + (item.vehicleLaneKey == null ? "" : "-" + item.vehicleLaneKey));
        // With a unit key, quantity and unit share one bracket and a missing quantity shows as 0:
        // quantities "12" and unit "m" give "(12m)", and no quantities gives "(0m)". Without a
        // unit key the bracket holds the quantity alone and is dropped when the quantity is null.
        if (item.diseaseUnitKey == null) {
            helper.setText(R.id.tv_desc, (item.diseasePartName == null ? "" : item.diseasePartName)
                    + (item.diseaseCategoryName == null ? "" : "-" + item.diseaseCategoryName)
                    + (item.diseaseTypeName == null ? "" : "-" + item.diseaseTypeName) + (item.quantities == null ? "" : "(" + item.quantities + ")"));
        } else
            helper.setText(R.id.tv_desc, (item.diseasePartName == null ? "" : item.diseasePartName)
                    + (item.diseaseCategoryName == null ? "" : "-" + item.diseaseCategoryName)
                    + (item.diseaseTypeName == null ? "" : "-" + item.diseaseTypeName) + (item.quantities == null ? "(0" : "(" + item.quantities)
                    + (item.diseaseUnitKey == null ? "" : item.diseaseUnitKey + ")"));
        TextView tvYs = (TextView) helper.getView(R.id.tv_ys);
        // Only 3.5, 3.6 and 3.8 map to a badge, in red, blue and yellow. An empty or other status
        // leaves tv_ys with the text, colour and background it already had.
        if (!TextUtils.isEmpty(item.status)) { // 状态 3.5提交待抽验； 提交待审核 3.6； 重新抽验 3.8
            switch (item.status) {
                case "3.5":
                    tvYs.setText("待抽验");
                    tvYs.setTextColor(mContext.getResources().getColor(R.color.color_FF0E0E));
                    tvYs.setBackgroundResource(R.drawable.shape_corner25_red);
                    break;
                case "3.6":
                    tvYs.setText("待确认");
                    tvYs.setTextColor(mContext.getResources().getColor(R.color.color_00ACFF));
                    tvYs.setBackgroundResource(R.drawable.shape_corner25_blue);
                    break;
                case "3.8":
                    tvYs.setText("再次抽验");
                    tvYs.setTextColor(mContext.getResources().getColor(R.color.color_F7B951));
                    tvYs.setBackgroundResource(R.drawable.shape_corner25_yellow);
                    break;
            }
        }


    }

}
