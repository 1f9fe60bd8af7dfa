/*
 * Binds one confirmer row: name, a remark shown only when present, an icon marking a set
 * historyFlag, and a status word whose colour shows the state.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckConfirmBean;

public class CheckConfirmAdapter extends BaseQuickAdapter<CheckConfirmBean, BaseViewHolder> {
    public CheckConfirmAdapter() {
        super(R.layout.item_check_confirm, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckConfirmBean item) {
        helper.setText(R.id.tv_check_confirm_user, item.userName);
        helper.setText(R.id.tv_check_confirm_remark, TextUtils.isEmpty(item.suggestion) ? "" : item.suggestion);
        // An empty suggestion hides the remark view, so the row leaves no blank line.
        if (!TextUtils.isEmpty(item.suggestion)) {
            helper.getView(R.id.tv_check_confirm_remark).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_check_confirm_remark, item.suggestion);
        } else {
            helper.getView(R.id.tv_check_confirm_remark).setVisibility(View.GONE);
        }

        ImageView ivWho = helper.getView(R.id.iv_check_confirm_state);
        // An empty historyFlag counts as "0" and hides the icon; any other value shows it.
        String historyFlag = TextUtils.isEmpty(item.historyFlag) ? "0" : item.historyFlag;
        if (historyFlag.equals("0")) {
            ivWho.setVisibility(View.GONE);
        } else {
            ivWho.setVisibility(View.VISIBLE);
        }


        TextView tvState = helper.getView(R.id.tv_check_confirm_state);
        // An empty status counts as "0" (未确认). Values other than "0", "1" or "2" leave the text
        // and colour from the layout or a recycled row.
        String status = TextUtils.isEmpty(item.status) ? "0" : item.status;
        switch (status) {
            case "0"://未确认
                tvState.setText("未确认");
                tvState.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                break;
            case "1"://已确认
                tvState.setText("已确认");
                tvState.setTextColor(mContext.getResources().getColor(R.color.color_00ACFF));
                break;
            case "2"://已拒绝
                tvState.setText("拒绝");
                tvState.setTextColor(mContext.getResources().getColor(R.color.color_FF0E0E));
                break;
        }
    }
}
