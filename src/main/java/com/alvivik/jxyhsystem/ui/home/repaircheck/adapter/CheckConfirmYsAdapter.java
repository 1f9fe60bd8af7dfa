/*
 * Binds each acceptance-confirmation record to an item_check_confirm row: the user name, the
 * suggestion as a remark, and a coloured confirmation state. The base adapter calls convert once
 * for each row it shows and supplies mContext, which is used here only to resolve the state
 * colours.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckConfirmBean;

/**
 * description: 确认验收
 */
public class CheckConfirmYsAdapter extends BaseQuickAdapter<CheckConfirmBean, BaseViewHolder> {
    public CheckConfirmYsAdapter() {
        super(R.layout.item_check_confirm, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckConfirmBean item) {
        helper.setText(R.id.tv_check_confirm_user, item.userName)
                .setText(R.id.tv_check_confirm_remark, TextUtils.isEmpty(item.suggestion) ? "" : item.suggestion);
        TextView tvState = (TextView) helper.getView(R.id.tv_check_confirm_state);
        // A null or empty status counts as "0" (unconfirmed, grey). "1" is shown as confirmed in
        // blue and "2" as refused in red. Any other value leaves tv_check_confirm_state as it is.
        switch (TextUtils.isEmpty(item.status) ? "0" : item.status) {
            case "0":
                tvState.setText("未确认");
                tvState.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                break;
            case "1":
                tvState.setText("已确认");
                tvState.setTextColor(mContext.getResources().getColor(R.color.color_00ACFF));
                break;
            case "2":
                tvState.setText("拒绝");
                tvState.setTextColor(mContext.getResources().getColor(R.color.color_FF0E0E));
                break;
        }
    }
}
