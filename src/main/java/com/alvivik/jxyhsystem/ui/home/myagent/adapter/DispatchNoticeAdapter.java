/*
 * Binds each SampleDieaseBean to a dispatch row: a check icon, a pile-number range, a date, a
 * disease line and a task description. The adapter starts with no data and only reads
 * item.isCheck(). Flipping that flag and refreshing the row is left to whoever handles the check
 * icon's child click.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;

public class DispatchNoticeAdapter extends BaseQuickAdapter<SampleDieaseBean, BaseViewHolder> {

    public DispatchNoticeAdapter() {
        super(R.layout.layout_dispatch_item,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SampleDieaseBean item) {
        ImageView iv_check_box = helper.getView(R.id.iv_check_box);
        TextView tv_zh = helper.getView(R.id.text_notifi_zh);
        TextView tv_time = helper.getView(R.id.text_notifi_time);
        TextView tv_parts = helper.getView(R.id.text_notifi_part);
        TextView tv_des = helper.getView(R.id.text_notifi_desc);
        if (item.isCheck()){
            iv_check_box.setImageResource(R.mipmap.ic_dispatch_check);

        }else{
            iv_check_box.setImageResource(R.mipmap.ic_dispatch_uncheck);
        }
        // Makes the icon a child-click target, so a tap goes to the adapter's item-child-click
        // listener rather than to the row click.
        helper.addOnClickListener(R.id.iv_check_box);
        // Range text: start S with end E gives "S~E", a start alone gives "S", and a missing start
        // clears the text even if an end exists.
        if(item.getStartPileNo() != null) {
            if(item.getEndPileNo() != null){
            tv_zh .setText(item.getStartPileNo()+"~"+item.getEndPileNo()) ;
            }else{
                tv_zh .setText(item.getStartPileNo()) ;
            }
        } else {
            tv_zh.setText("");
        }
        // Keeps the first ten characters of bhTime, so a non-null value must be at least ten
        // characters long.
        tv_time.setText( item.getBhTime() == null ? "" : item.getBhTime().substring(0,10));
        // Both branches build Part-Category-Type(quantity), and the unit goes inside the brackets
        // only when diseaseUnitKey is set. For example, P, C, T, 3 and m give "P-C-T(3m)". A null
        // part name blanks the whole line.
        if(item.getDiseaseUnitKey() == null) {
            tv_parts.setText( item.getDiseasePartName() == null ? "" :  (item.getDiseasePartName() + (item.getDiseaseCategoryName() == null ? "" : "-" + item.getDiseaseCategoryName()) + (item.getDiseaseTypeName() == null ? "" : "-" + item.getDiseaseTypeName()) + (item.getQuantities() == null ? "" : "(" + item.getQuantities() + ")")));
        } else {
            tv_parts.setText( item.getDiseasePartName() == null ? "" :  (item.getDiseasePartName() + (item.getDiseaseCategoryName() == null ? "" : "-" + item.getDiseaseCategoryName()) + (item.getDiseaseTypeName() == null ? "" : "-" + item.getDiseaseTypeName()) + (item.getQuantities() == null ? "" : "(" + item.getQuantities() + item.getDiseaseUnitKey() + ")")));
        }
        tv_des.setText(item.getDistributeDescription() == null ? "任务描述：" : "任务描述："+item.getDistributeDescription());
    }
}
