/*
 * Lists bridge disease records, building each label from part, category, type and a bracketed
 * quantity with unit. Each row also shows the pile number, direction and structure. The type
 * passed through setType decides whether the delete icon appears, so setType must be called before
 * any row binds.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.bean.BridgeDiseaseMidBean;

public class BridgeDiseaseAdapter extends BaseQuickAdapter<BridgeDiseaseMidBean, BaseViewHolder> {
    /**
     * Must be non-null by the time convert runs, since convert calls type.equals; "0" shows the
     * delete icon and any other value hides it.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public BridgeDiseaseAdapter() {
        super(R.layout.layout_dialog_bridge_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BridgeDiseaseMidBean item) {

        if (type.equals("0")){
            helper.getView(R.id.image_delete_close).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.image_delete_close).setVisibility(View.GONE);
        }
        // An empty part is skipped together with its dash, and the brackets appear when either the
        // quantity or the unit is present. For example, part "A", empty category, type "B",
        // quantities "3" and unit "m" give "A-B(3m)".
        helper.setText(R.id.tv_type_name, (TextUtils.isEmpty(item.diseasePartName) ? "" : item.diseasePartName)
                        + (TextUtils.isEmpty(item.diseaseCategoryName) ? "" : "-" + item.diseaseCategoryName)
                        + (TextUtils.isEmpty(item.diseaseTypeName) ? "" : "-" + item.diseaseTypeName)
                        + (TextUtils.isEmpty(item.quantities) && TextUtils.isEmpty(item.diseaseUnitKey) ? "" : "("
                        + (TextUtils.isEmpty(item.quantities) ? "" : item.quantities)
                        + (TextUtils.isEmpty(item.diseaseUnitKey) ? "" : item.diseaseUnitKey) + ")"));
        helper.setText(R.id.tv_zh, item.startPileNo == null ? "" : item.startPileNo)
                .setText(R.id.tv_direct, item.directionKey == null ? "" : item.directionKey)
                .setText(R.id.tv_struct, item.structureKey == null ? "" : item.structureKey);
        // The child click is registered even while the icon is hidden.
        helper.addOnClickListener(R.id.image_delete_close);
    }
}
