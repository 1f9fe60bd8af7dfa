/*
 * Binds each repair task row from a RepairRowsBean into the item_repair layout. It builds several
 * text lines by joining whichever bean fields are non-null. It colours the overtime label, and
 * picks the status label's text, colour and rounded background from the status code.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairRowsBean;

public class RepairAdapter extends BaseQuickAdapter<RepairRowsBean, BaseViewHolder> {

    public RepairAdapter() {
        super(R.layout.item_repair, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairRowsBean item) {
        // Shows the pile range as "start~end" when both ends exist, only the start when the end is
        // null, and an empty label when the start is null, even if an end exists.
        if (item.startPileNo != null) {
            if (item.endPileNo != null) {
                helper.setText(R.id.tv_guide_post, item.startPileNo + "~" + item.endPileNo);
            } else {
                helper.setText(R.id.tv_guide_post, item.startPileNo);
            }
        } else {
            helper.setText(R.id.tv_guide_post, "");
        }
        // The date keeps only the first ten characters of distributeTime. In the road line each
        // present key gets a "-" prefix, so tender "A", direction "up" and null position and lane
        // give "A-up".
        helper.setText(R.id.tv_date, item.distributeTime == null ? "" : item.distributeTime.substring(0, 10))
                .setText(R.id.tv_road_days, (item.tenderName == null ? "" : item.tenderName) + (item.directionKey == null ? "" : "-" + item.directionKey) + (item.positionKey == null ? "" : "-" + item.positionKey) + (item.vehicleLaneKey == null ? "" : "-" + item.vehicleLaneKey))
                .setText(R.id.tv_current, item.overtime == 0 ? "未超时" : "超时" + item.diffTimes);
        // The unit goes inside the parentheses only when diseaseUnitKey is set. For example,
        // quantities 5 with unit "m" gives "(5m)", and 5 with no unit gives "(5)".
        if (item.diseaseUnitKey == null) {
            helper.setText(R.id.tv_task_desc, "" + (item.diseasePartName == null ? "" : item.diseasePartName) + (item.diseaseCategoryName == null ? "" : "-" + item.diseaseCategoryName) + (item.diseaseTypeName == null ? "" : "-" + item.diseaseTypeName) + (item.quantities == null ? "" : "(" + item.quantities + ")"));
        } else {
            helper.setText(R.id.tv_task_desc, "" + (item.diseasePartName == null ? "" : item.diseasePartName) + (item.diseaseCategoryName == null ? "" : "-" + item.diseaseCategoryName) + (item.diseaseTypeName == null ? "" : "-" + item.diseaseTypeName) + (item.quantities == null ? "" : "(" + item.quantities + item.diseaseUnitKey + ")"));
        }
        // Rewrites the overtime label that was set just above and also colours it: grey when
        // overtime is 0, red with diffTimes appended otherwise.
        TextView tv_current = helper.getView(R.id.tv_current);
        if (item.overtime == 0) {
            tv_current.setText("未超时");
            tv_current.setTextColor(0xff9b9b9b);
        } else {
            tv_current.setText("超时" + item.diffTimes);
            tv_current.setTextColor(0xffd81e06);
        }

        TextView tv_status = helper.getView(R.id.tv_status);
        // A status outside "0" to "4" sets nothing, so tv_status keeps whatever a recycled view
        // last showed.
        switch (item.status) {
            case "0":   //待维修
                tv_status.setText("待维修");
                tv_status.setTextColor(0xffff0e0e);
                tv_status.setBackgroundResource(R.drawable.shape_corner25_red);
                break;
            case "1":   //维修中
                tv_status.setText("维修中");
                tv_status.setTextColor(0xff48c305);
                tv_status.setBackgroundResource(R.drawable.shape_corner25_green);
                break;
            case "2":   //暂存
                tv_status.setText("暂存");
                tv_status.setTextColor(0xff00acff);
                tv_status.setBackgroundResource(R.drawable.shape_corner25_blue);
                break;
            case "3":   //已维修待复检
                tv_status.setText("已维修待复检");
                tv_status.setTextColor(0xff48c305);
                tv_status.setBackgroundResource(R.drawable.shape_corner25_green);
                break;
            case "4":   //已经复检
                tv_status.setText("已经复检");
                tv_status.setTextColor(0xff48c305);
                tv_status.setBackgroundResource(R.drawable.shape_corner25_green);
                break;
        }
    }

}
