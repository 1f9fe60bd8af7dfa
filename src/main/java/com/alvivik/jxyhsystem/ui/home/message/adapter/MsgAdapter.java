/*
 * Binds each message record to the message list item. The unread dot shows when status is "0". The
 * type code chooses the title and icon. Date and content are filled in. Clicks on the row and on
 * its delete button are registered as child clicks, so the owner can tell opening a message from
 * deleting it.
 */
package com.alvivik.jxyhsystem.ui.home.message.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.message.bean.MsgRowsBean;

public class MsgAdapter extends BaseQuickAdapter<MsgRowsBean, BaseViewHolder> {
    public MsgAdapter() {
        // The item layout is fixed here, and no rows are passed, so the list is filled later by
        // whoever owns the adapter.
        super(R.layout.layout_message_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgRowsBean item) {
        TextView tv_circle = helper.getView(R.id.tv_tip_circle);
        // Status "0" means unread in MsgRowsBean; every other value hides the dot.
        if (item.status.equals("0")) {
            tv_circle.setVisibility(View.VISIBLE);
        } else {
            tv_circle.setVisibility(View.GONE);
        }
        // Codes "1" to "9" each set both title and icon. Any other code sets neither, so the row
        // keeps what the layout or an earlier binding of this recycled view left.
        switch (item.type) {
            case "1": // (1:病害下派)
                helper.setText(R.id.tv_title, "病害下派")
                        .setImageResource(R.id.iv_head, R.mipmap.ic_msg_notice);
                break;
            case "2": // (2:工程补录 )
                helper.setText(R.id.tv_title, "工程补录")
                        .setImageResource(R.id.iv_head, R.mipmap.ic_msg_prosupple);
                break;
            case "3": // (3:维修验收)
                helper.setText(R.id.tv_title, "维修验收")
                        .setImageResource(R.id.iv_head, R.mipmap.ic_msg_yanshou);
                break;
            case "4": // (4:维修抽验 )
                helper.setText(R.id.tv_title, "维修抽验")
                        .setImageResource(R.id.iv_head, R.mipmap.ic_msg_chouyan);
                break;
            case "5": // (5:维修超时 )
                helper.setText(R.id.tv_title, "维修超时")
                        .setImageResource(R.id.iv_head, R.mipmap.ic_msg_repair_new);
                break;
            case "6"://(6日常保养)
                helper.setText(R.id.tv_title, "日常保养")
                        .setImageResource(R.id.iv_head, R.mipmap.ic_msg_rcby);
                break;
            case "7"://(7验收确认)
                helper.setText(R.id.tv_title, "验收确认")
                        .setImageResource(R.id.iv_head, R.mipmap.ic_msg_ysqr);
                break;
            case "8"://(8抽验确认)
                helper.setText(R.id.tv_title,"抽验确认")
                        .setImageResource(R.id.iv_head, R.mipmap.ic_msg_cyqr);
                break;
            case "9":// (9日报)
                helper.setText(R.id.tv_title, "日报")
                        .setImageResource(R.id.iv_head, R.mipmap.icon_msg_rb);
                break;
            default:
                break;
        }
        // A null date or content is written as empty text rather than skipped, so a recycled row
        // never shows the previous message's values.
        helper.setText(R.id.tv_date, item.createTime == null ? "" : item.createTime)
                .setText(R.id.tv_content, item.content == null ? "" : item.content);
        // Both child clicks reach the adapter's item-child click listener with the view id,
        // letting the owner handle ll_msg and bt_delete differently.
        helper.addOnClickListener(R.id.ll_msg);
        helper.addOnClickListener(R.id.bt_delete);
    }
}
