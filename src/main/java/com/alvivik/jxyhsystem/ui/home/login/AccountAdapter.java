/*
 * Renders each AccountBean as one item_account_select row whose tv shows the account name.
 */
package com.alvivik.jxyhsystem.ui.home.login;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;

public class AccountAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {
    public AccountAdapter() {
        // Starts with no data; rows are supplied later.
        super(R.layout.item_account_select, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountBean item) {
        helper.setText(R.id.tv, item.name);
    }
}
