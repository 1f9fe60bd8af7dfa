/*
 * Binds each row of supplementary applications (ProSuppleRowsBean) into item_prosupple. The type
 * field sets the label and icon, and it decides whether the road text shows full disease detail or
 * only the road name. approvalStatus sets the status badge and whether the withdraw button shows.
 * The row container and the withdraw and delete buttons are registered as child clicks, so the
 * owning screen handles them through the base adapter's child-click listener.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleRowsBean;

public class ProSuppleAdapter extends BaseQuickAdapter<ProSuppleRowsBean,BaseViewHolder> {
    public ProSuppleAdapter() {
        // The adapter starts with no data; rows are supplied later through the base adapter.
        super(R.layout.item_prosupple,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProSuppleRowsBean bean) {
        // Type "1" selects the disease layout and any other value selects the non-disease one.
        // type and approvalStatus are dereferenced with equals, so both must be non-null.
        if (bean.type.equals("1")){
            helper.setText(R.id.tv_type,"病 害 型");
            helper.setImageResource(R.id.iv,R.mipmap.icon_peo_supple_dise);
        }else {
            helper.setText(R.id.tv_type,"非病害型");
            helper.setImageResource(R.id.iv,R.mipmap.icon_peo_supple_nordise);
        }
        // Views are recycled between rows, so every status branch below sets the withdraw button's
        // visibility again instead of relying on its previous state.
        helper.getView(R.id.bt_withdraw).setVisibility(View.VISIBLE);
        TextView tv_approval = helper.getView(R.id.tv_approval);
        // Status "0" and "3" get a red-styled badge and hide withdraw; every other value,
        // including unknown ones, falls to the pending badge with withdraw shown.
        if (bean.approvalStatus.equals("0")){
            tv_approval.setText("暂 存");
            tv_approval.setTextColor(0xFFFF0E0E);
            tv_approval.setBackgroundResource(R.drawable.shape_corner25_red);
            helper.getView(R.id.bt_withdraw).setVisibility(View.GONE);
        }else if (bean.approvalStatus.equals("3")){
            tv_approval.setText("拒 绝");
            tv_approval.setTextColor(0xFFFF0E0E);
            tv_approval.setBackgroundResource(R.drawable.shape_corner25_red);
            helper.getView(R.id.bt_withdraw).setVisibility(View.GONE);
        }else {
            tv_approval.setText("待审核");
            tv_approval.setTextColor(0xFF00ACFF);
            tv_approval.setBackgroundResource(R.drawable.shape_corner25_blue);
            helper.getView(R.id.bt_withdraw).setVisibility(View.VISIBLE);
        }
        if (bean.type.equals("1")){
            TextView tv_road = helper.getView(R.id.tv_road);
            // Each null part becomes empty and its separator is dropped, but the newlines and
            // parentheses always stay. For example, road "G1", position "K", no direction, piles
            // "K1" to "K2", part "A", no category, type "B", quantity "3" and unit "m" give
            // "G1\nK\nK1~K2\nA-B(3m)".
            tv_road.setText((bean.roadName==null?"":bean.roadName)
                    +"\n"+(bean.positionKey==null?"":bean.positionKey)
                    +(bean.directionKey==null?"":"-"+bean.directionKey)
                    +"\n"+(bean.startPileNo==null?"":bean.startPileNo)
                    +(bean.endPileNo==null?"":"~"+bean.endPileNo)
                    +"\n"+(bean.diseasePartName==null?"":bean.diseasePartName)
                    +(bean.diseaseCategoryName==null?"":"-"+bean.diseaseCategoryName)
                    +(bean.diseaseTypeName==null?"":"-"+bean.diseaseTypeName)
                    +"("+(bean.quantities==null?"":bean.quantities)
                    +(bean.diseaseUnitKey==null?"":bean.diseaseUnitKey)+")");
            // The "元" suffix and the reason prefix are added only when the value exists, so a
            // missing total or reason leaves the view blank.
            helper.setText(R.id.tv_platform,bean.sgDeptName==null?"":bean.sgDeptName)
                    .setText(R.id.tv_total_price,bean.calculateTotal==null?"":bean.calculateTotal+"元")
                    .setText(R.id.tv_apply_reason,bean.applyReason==null?"":("申请原因："+bean.applyReason));
        }else {
            // Non-disease rows put only the road name in tv_road.
            helper.setText(R.id.tv_platform,bean.sgDeptName==null?"":bean.sgDeptName)
                    .setText(R.id.tv_road,bean.roadName==null?"":bean.roadName)
                    .setText(R.id.tv_total_price,bean.calculateTotal==null?"":bean.calculateTotal+"元")
                    .setText(R.id.tv_apply_reason,bean.applyReason==null?"":("申请原因："+bean.applyReason));
        }
        helper.addOnClickListener(R.id.ll_prosupple);
        helper.addOnClickListener(R.id.bt_withdraw);
        helper.addOnClickListener(R.id.bt_delete);
    }
}
