/*
 * Renders a tunnel disease as one caption line plus its pile number and direction. The delete icon
 * shows only when the type given through setType is "0". The caption joins part, category and type
 * names with hyphens and skips any that are empty. It then adds quantity and unit in brackets when
 * at least one of them is present.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.bean.TunnelDiseaseMidBean;

/**
 * 隧道检查的病害适配器
 */
public class TunnelDiseaseAdapter extends BaseQuickAdapter<TunnelDiseaseMidBean, BaseViewHolder> {

    /**
     * Must be set through setType before any row binds, because convert calls equals on it.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public TunnelDiseaseAdapter() {
        super(R.layout.layout_dialog_tunnel_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TunnelDiseaseMidBean item) {
        if (type.equals("0")) {
            helper.getView(R.id.image_delete_close).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.image_delete_close).setVisibility(View.GONE);
        }
        // Example: part "Lining", empty category, type "Crack", quantity "3" and unit "m" give
        // "Lining-Crack(3m)". With no part name the caption starts with "-".
        helper.setText(R.id.tv_type_name, (TextUtils.isEmpty(item.diseasePartName) ? "" : item.diseasePartName)
                + (TextUtils.isEmpty(item.diseaseCategoryName) ? "" : "-" + item.diseaseCategoryName)
                + (TextUtils.isEmpty(item.diseaseTypeName) ? "" : "-" + item.diseaseTypeName)
                + (TextUtils.isEmpty(item.quantities) && TextUtils.isEmpty(item.diseaseUnitKey) ? ""
                        : "(" + (TextUtils.isEmpty(item.quantities) ? "" : item.quantities)
                        + (TextUtils.isEmpty(item.diseaseUnitKey) ? "" : item.diseaseUnitKey) + ")"))
                .setText(R.id.tv_zh, item.startPileNo == null ? "" : item.startPileNo)
                .setText(R.id.tv_direct, item.directionKey == null ? "" : item.directionKey);
        helper.addOnClickListener(R.id.image_delete_close);
    }
}
