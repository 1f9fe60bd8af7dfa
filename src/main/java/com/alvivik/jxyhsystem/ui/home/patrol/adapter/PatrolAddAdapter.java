/*
 * Draws the disease-type buttons. Each button shows its btName and is highlighted when isChecked
 * is non-zero. A delete icon appears only while the static PatrolDiseaseNewActivity.btAddList
 * holds more than one entry. Clicks on the button and on the icon are reported as child clicks.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolDiseaseNewActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.savebean.PatrolDiseaseAddBean;

/**
 * 巡查病害添加按钮列表
 */
public class PatrolAddAdapter extends BaseQuickAdapter<PatrolDiseaseAddBean, BaseViewHolder> {

    public PatrolAddAdapter() {
        super(R.layout.item_patrol_disease_add, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PatrolDiseaseAddBean patrolDiseaseAddBean) {

        Button bt = (Button) baseViewHolder.getView(R.id.bt);
        ImageView iv_delete = (ImageView) baseViewHolder.getView(R.id.iv_delete);

        if (TextUtils.isEmpty(patrolDiseaseAddBean.btName)) {

            bt.setText("");
        } else {
            bt.setText(patrolDiseaseAddBean.btName);
        }

        // The count comes from the other activity's static list, not this adapter's data. The icon
        // is hidden when that list has one entry or none, so a lone entry cannot be deleted here.
        if (PatrolDiseaseNewActivity.btAddList.size() > 1) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }

        // 0 means unselected: grey text on a light background. Any other value means selected:
        // white text on the main-color background.
        if (patrolDiseaseAddBean.isChecked == 0) {
            bt.setTextColor(0xff999999);
            bt.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner3_e6e6e6));
        } else {
            bt.setTextColor(0xffffffff);
            bt.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner3_main));
        }

        baseViewHolder.addOnClickListener(R.id.bt);
        baseViewHolder.addOnClickListener(R.id.iv_delete);
    }
}
