/*
 * Binds each project-supplement row to one list item by filling a type label and icon, a colored
 * status badge, and a road/location/price/reason summary. BaseQuickAdapter calls convert once per
 * visible row and supplies a view holder for layout_pro_supplement_item. The value of type picks
 * between two layouts of the same views. Disease-type rows get a multi-line summary, and all other
 * rows get only the road name. The only state used is the row bean passed in.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.prosupple.bean.ProSuppleRowsBean;

/**
 * 项目补充列表适配器
 */
public class ProsupplementAdapter extends BaseQuickAdapter<ProSuppleRowsBean, BaseViewHolder> {


    /**
     * Passing null as the initial data starts the adapter with no rows, so the rows must be
     * supplied later through the library's data-setting methods.
     */
    public ProsupplementAdapter() {
        super(R.layout.layout_pro_supplement_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProSuppleRowsBean item) {
        // Only the exact string "1" counts as the disease type. Every other value, including an
        // empty string, takes the non-disease label and icon.
        if (item.type.equals("1")) {
            //病害型
            helper.setText(R.id.tv_type, "病 害 型");
            helper.setImageResource(R.id.iv_head, R.mipmap.icon_peo_supple_dise);
        } else {
            helper.setText(R.id.tv_type, "非病害型");
            helper.setImageResource(R.id.iv_head, R.mipmap.icon_peo_supple_nordise);
        }
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);
        // Maps the approval code to label, text color and background. "0" and "1" share the red
        // style and differ only in their text. Any code other than "0" to "3" matches no case, so
        // this call leaves tv_status unchanged.
        switch (item.approvalStatus) {
            case "0":
                tv_status.setText("暂存");
                tv_status.setTextColor(0xffff0e0e);
                tv_status.setBackgroundResource(R.drawable.shape_corner25_red);
                break;
            case "1":
                tv_status.setText("待审核");
                tv_status.setTextColor(0xffff0e0e);
                tv_status.setBackgroundResource(R.drawable.shape_corner25_red);
                break;
            case "2":
                tv_status.setText("通过");
                tv_status.setTextColor(0xff48c305);
                tv_status.setBackgroundResource(R.drawable.shape_corner25_green);
                break;
            case "3":
                tv_status.setText("拒绝");
                tv_status.setTextColor(0xff00acff);
                tv_status.setBackgroundResource(R.drawable.shape_corner25_blue);
                break;
        }
        // Builds four lines: road; position-direction; start~end pile; part-category-type(quantity
        // unit). A separator is added only when the field after it is non-null, while the
        // parentheses are always written. For example, road G1, position K, direction null, piles
        // K1 and K2, part A, category null, type B, quantity 3 and unit m give
        // "G1\nK\nK1~K2\nA-B(3m)".
        if (item.type.equals("1")){
            ((TextView) helper.getView(R.id.tv_road_days)).setText((item.roadName == null ? "" : item.roadName) + "\n"
                    + (item.positionKey == null ? "" : item.positionKey) + (item.directionKey == null ? "" : "-" + item.directionKey) + "\n"
                    + (item.startPileNo == null ? "" : item.startPileNo) + (item.endPileNo == null ? "" : "~" + item.endPileNo) + "\n"
                    + (item.diseasePartName == null ? "" : item.diseasePartName) + (item.diseaseCategoryName == null ? "" : "-" + item.diseaseCategoryName) + (item.diseaseTypeName == null ? "" : "-" + item.diseaseTypeName) + "("
                    + (item.quantities == null ? "" : item.quantities) + (item.diseaseUnitKey == null ? "" : item.diseaseUnitKey) + ")"
            );

            // Price gets the yuan suffix and the reason gets its prefix only when the value is
            // non-null, so a missing field shows as blank rather than as a bare suffix or label.
            helper.setText(R.id.tv_platform, item.yhzDeptName == null ? "" : item.yhzDeptName)
                    .setText(R.id.tv_total_price, item.calculateTotal == null ? "" :  item.calculateTotal+"元")
                    .setText(R.id.tv_apply_reason,item.applyReason==null?"":"申请原因："+item.applyReason);
        }else {
            // Non-disease rows put only the road name in the same view that disease rows fill with
            // the four-line summary.
            helper.setText(R.id.tv_platform, item.yhzDeptName == null ? "" : item.yhzDeptName)
                    .setText(R.id.tv_road_days, item.roadName == null ? "" : item.roadName)
                    .setText(R.id.tv_total_price, item.calculateTotal == null ? "" : item.calculateTotal+ "元")
                    .setText(R.id.tv_apply_reason,item.applyReason==null?"":"申请原因："+item.applyReason);
        }
    }


}
