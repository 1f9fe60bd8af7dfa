/*
 * Binds each CheckYsBean to an item_check row with a pile range, repair start date, total price,
 * location and disease description. Status "3.6" gets a red to-confirm badge. Apart from that
 * status value, the row logic matches ProCheckYsAdapter.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.myagent.bean.CheckYsBean;

public class ProCheckCyAdapter extends BaseQuickAdapter<CheckYsBean, BaseViewHolder> {

    public ProCheckCyAdapter() {
        super(R.layout.item_check, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, CheckYsBean item) {
        // Range rule: start S with end E gives "S~E", a start alone gives "S", and no start gives
        // an empty string.
        if(item.startPileNo != null) {
            if(item.endPileNo != null){
                helper.setText(R.id.tv_zh,item. startPileNo+"~"+item.endPileNo) ;
            }else{
                helper.setText(R.id.tv_zh,item. startPileNo) ;
            }
        } else {
            helper.setText(R.id.tv_zh, "");
        }
        // The date keeps the first ten characters of repairStartTime, so a non-null value must be
        // that long. The location joins tender, direction, position and lane with dashes and skips
        // nulls, so tender T with lane L alone gives "T-L".
        helper.setText(R.id.tv_date, item.repairStartTime == null ? "" : item.repairStartTime.substring(0,10))
                .setText(R.id.tv_price,item.calculateTotal == null ?"0000-00-00":"¥"+item.calculateTotal)
                .setText(R.id.tv_price1,item.calculateTotal != null?"¥"+item.calculateTotal:"0000-00-00")
                .setText(R.id.tv_pos,  (item.tenderName == null ? "" : item.tenderName)+(item.directionKey == null ? "" : "-"+item.directionKey)+(item.positionKey == null ? "" : "-"+item.positionKey)+(item.vehicleLaneKey == null ? "" : "-"+item.vehicleLaneKey));

        // With a unit, a missing quantity still prints "(0" so the brackets close: unit m gives
        // "(0m)", and quantity 3 gives "(3m)". Without a unit, the bracket part is dropped when
        // the quantity is null.
        if(item.diseaseUnitKey == null) {
            helper.setText(R.id.tv_desc, (item.diseasePartName ==null?"":item.diseasePartName)+(item.diseaseCategoryName ==null ? "":"-" + item.diseaseCategoryName)+(item.diseaseTypeName ==null ? "":"-" + item.diseaseTypeName)+(item.quantities == null ?"" : ("(" + item.quantities + ")")));
        } else {
            helper.setText(R.id.tv_desc,  (item.diseasePartName ==null?"":item.diseasePartName)+(item.diseaseCategoryName ==null ? "":"-" + item.diseaseCategoryName)+(item.diseaseTypeName ==null ? "":"-" + item.diseaseTypeName)+(item.quantities == null ?"(0": ("(" + item.quantities))+(item.diseaseUnitKey == null ?"" : item.diseaseUnitKey + ")"));
        }
        TextView tvYs = helper.getView(R.id.tv_ys);
        // Only status "3.6" shows the red badge. Any other status puts back the layout's look, which
        // a recycled row may have lost.
        if(!TextUtils.isEmpty(item.status)){
            switch (item.status){
                case "3.6":
                    tvYs.setText("待确认");
                    tvYs.setTextColor(mContext.getResources().getColor(R.color.color_FF0E0E));
                    tvYs.setBackgroundResource(R.drawable.shape_corner25_red);
                    break;
                default:
                    tvYs.setText("");
                    tvYs.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvYs.setBackgroundResource(R.color.main_blue);
                    break;
            }
        }
    }
}
