/*
 * Draws each disease button on the add-disease screen, labelled from btName, with grey styling
 * when isChecked is 0 and main-colour styling otherwise. The delete icon shows only while
 * TunnelDisActivity.btAddList holds more than one entry, so it is hidden when a single entry
 * remains. Taps on the button and on the delete icon go to the adapter's child-click listener.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.TunnelDisActivity;
import com.alvivik.jxyhsystem.ui.home.tunnelinspection.pagebean.TunnelDiseaseAddBean;

/**
 * 添加病害界面适配器
 */
public class TunnelAddAdapter extends BaseQuickAdapter<TunnelDiseaseAddBean, BaseViewHolder> {

    public TunnelAddAdapter() {
        super(R.layout.item_patrol_disease_add, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TunnelDiseaseAddBean item) {
        Button c_bt = helper.getView(R.id.bt);
        ImageView imageView = helper.getView(R.id.iv_delete);
        if (TextUtils.isEmpty(item.btName)) {
            c_bt.setText("");
        } else {
            c_bt.setText(item.btName);
        }
        // Counts the activity's static list, not this adapter's own data, and rows already on
        // screen change only when they are bound again.
        if (TunnelDisActivity.btAddList.size() > 1) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (item.isChecked == 0) {
            c_bt.setTextColor(0xff999999);
            c_bt.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner3_e6e6e6));
        } else {
            c_bt.setTextColor(0xffffffff);
            c_bt.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner3_main));
        }

        helper.addOnClickListener(R.id.bt);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
