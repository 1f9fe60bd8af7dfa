/*
 * Renders a selectable button for each BridgeDisAddBean, with a highlighted style for the checked
 * one. Clicks on the button and on its delete icon are reported through the adapter's child-click
 * listener.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.BridgeDisActivity;
import com.alvivik.jxyhsystem.ui.home.bridgeinspection.pagebean.BridgeDisAddBean;

public class BridgeAddAdapter extends BaseQuickAdapter<BridgeDisAddBean, BaseViewHolder> {
    public BridgeAddAdapter() {
        super(R.layout.item_patrol_disease_add, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BridgeDisAddBean item) {
        Button bt = helper.getView(R.id.bt);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        if (TextUtils.isEmpty(item.btName)) {
            bt.setText("");
        } else {
            bt.setText(item.btName);
        }

        // The count comes from the static BridgeDisActivity.btAddList rather than this adapter's
        // data, so that list must stay in step. With one entry or none, delete is hidden.
        if (BridgeDisActivity.btAddList.size() > 1) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        // 0 gives the grey unchecked style; any other value gets white text on the main-colour
        // shape.
        if (item.isChecked == 0) {
            bt.setTextColor(0xff999999);
            bt.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner3_e6e6e6));
        } else {
            bt.setTextColor(0xffffffff);
            bt.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner3_main));

        }
        helper.addOnClickListener(R.id.bt);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
