/*
 * Renders each MaintainTaskSpotCheckBean as a card with check type, status, score, total,
 * inspector, time, co-inspectors and suggestion. Each card holds a nested list of metering items
 * built by the inner CheckCommonItemAdapter. When confirmList has entries, it also holds a list of
 * confirmers built by CheckConfirmAdapter. The divider on the first card depends on
 * isShowConfirmYs and on the static ProCheckDetailActivity.commonList, both read at bind time. Set
 * the flag before binding, or refresh afterwards.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.myagent.check.ProCheckDetailActivity;
import com.alvivik.jxyhsystem.ui.home.repaircheck.adapter.CheckConfirmAdapter;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.MaintainTaskSpotCheckBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;

import java.math.BigDecimal;

public class ProCheckCommonAdapter extends BaseQuickAdapter<MaintainTaskSpotCheckBean, BaseViewHolder> {


    /**
     * When true, and ProCheckDetailActivity.commonList is non-empty, the card at adapter position
     * 0 shows its tv_line divider.
     */
    private boolean isShowConfirmYs = false;

    public boolean isShowConfirmYs() {
        return isShowConfirmYs;
    }

    public void setShowConfirmYs(boolean showConfirmYs) {
        isShowConfirmYs = showConfirmYs;
    }

    private boolean isShowOnly = false;

    public boolean isShowOnly() {
        return isShowOnly;
    }

    public void setShowOnly(boolean isShowOnly) {
        this.isShowOnly = isShowOnly;
    }


    public ProCheckCommonAdapter() {
        super(R.layout.item_check_common, null);
    }

    /**
     * Nested adapter for one card's metering lines: item name, unit price, quantity text and a
     * total computed as unit price times base quantity.
     */
    class CheckCommonItemAdapter extends BaseQuickAdapter<TemplateQdpayDetailRepairBean, BaseViewHolder> {
        public CheckCommonItemAdapter() {
            super(R.layout.item_check_metering, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, TemplateQdpayDetailRepairBean item) {
            helper.setText(R.id.tv_qdpayXmh, item.totalName == null ? "" : item.totalName);
            helper.setText(R.id.tv_single_price, TextUtils.isEmpty(item.singlePrice) ? "¥0" : "¥" + item.singlePrice );
            // A total is computed only when price and base quantity are both non-empty, and both
            // must then parse as numbers. For example, "2" and "1.5" give 3.0, shown as "共计：¥3.0"
            // because the Double is concatenated as it is.
            if (TextUtils.isEmpty(item.singlePrice) || TextUtils.isEmpty(item.qdpayBaseNum)) {
                helper.setText(R.id.tv_total_price, "共计：¥0");
            } else {
                helper.setText(R.id.tv_total_price, "共计：¥" + getTotalPrice(Double.parseDouble(item.singlePrice) * Double.parseDouble(item.qdpayBaseNum)));
            }
            TextView tv_num = (TextView) helper.getView(R.id.tv_num);
            // Without a length, base 5 with unit m reads "(5m)", and an empty base leaves only the
            // unit. With length 2 and width 1 the text reads "2x1 (5m)", and the closing bracket
            // is appended even when the base is empty.
            if(TextUtils.isEmpty(item.length)) {
                tv_num.setText((TextUtils.isEmpty(item.qdpayBaseNum) ? "" : "(" + item.qdpayBaseNum) + (TextUtils.isEmpty(item.qdpayDw) ? "" : item.qdpayDw) + (TextUtils.isEmpty(item.qdpayBaseNum) ? "" : ")"));
            }else {
                tv_num.setText((TextUtils.isEmpty(item.length) ? "" : item.length)
                        + (TextUtils.isEmpty(item.width) ? "" : "x"  + item.width )
                        +(TextUtils.isEmpty(item.height) ? "" : "x" + item.height) +
                        (TextUtils.isEmpty(item.qdpayBaseNum) ? "" : " ("+item.qdpayBaseNum)+(TextUtils.isEmpty(item.qdpayDw) ? "" : item.qdpayDw )+")");
            }
        }

        /**
         * Rounds half-up to two decimals through BigDecimal.valueOf, which starts from the
         * double's shortest decimal string, so 3.125 becomes 3.13.
         */
        public Double getTotalPrice(Double d) {
            BigDecimal b = BigDecimal.valueOf(d);
            double f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return f2;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainTaskSpotCheckBean item) {
        SuperTextView stvCheckType = helper.getView(R.id.stv_check_type);
        SuperTextView stvTotalMoney = helper.getView(R.id.stv_total_money);
        SuperTextView stvQualityScore = helper.getView(R.id.stv_quality_score);
        SuperTextView stvCheckStatus = helper.getView(R.id.stv_check_status);
        SuperTextView stvCheckNames = helper.getView(R.id.stv_check_names);
        SuperTextView stvName = helper.getView(R.id.stv_check_name);
        SuperTextView stvTime = helper.getView(R.id.stv_check_time);
        TextView tv_line = helper.getView(R.id.tv_line);
        TextView tv_confirm_title = helper.getView(R.id.tv_confirm_title);
        NoInterceptEventEditText et_suggestion_read = helper.getView(R.id.et_suggestion_read);
        // The type row is forced visible on every bind. Its text is set only for a non-empty type:
        // "1" means acceptance, and any other value means spot check.
        stvCheckType.setVisibility(View.VISIBLE);
        stvQualityScore.setRightString(item.qualityEvaluationKey);
        // With no suggestion, the read-only box gets a single space rather than an empty string.
        et_suggestion_read.setText(TextUtils.isEmpty(item.suggestion) ? " " : item.suggestion);
        // Status "1" reads as passed and any other value as rejected. status must not be null
        // here.
        stvCheckStatus.setRightString(item.status.equals("1") ? "通过" : "拒绝");
        stvName.setRightString(item.userName == null ? "" : item.userName);
        stvTime.setRightString(item.spotCheckTime == null ? "" : item.spotCheckTime);
        stvTotalMoney.setRightString("¥" + item.calculateTotal);
        if (!TextUtils.isEmpty(item.type)) {
            if (item.type.equals("1")) {
                stvCheckType.setRightString("验收");
                stvCheckNames.setLeftString("添加共同验收人员");
                tv_confirm_title.setText("验收人员");
            } else {
                stvCheckType.setRightString("抽验");
                stvCheckNames.setLeftString("添加共同抽验人员");
                tv_confirm_title.setText("抽验人员");
            }
        }

        // Reset first because views are recycled. Only position 0 can end up showing the line, and
        // only when the flag is set and the shared list has entries.
        tv_line.setVisibility(View.GONE);
        if (ProCheckDetailActivity.commonList != null && ProCheckDetailActivity.commonList.size()>0) {
            if (helper.getAdapterPosition() == 0) {
                if (isShowConfirmYs) {
                    tv_line.setVisibility(View.VISIBLE);
                } else {
                    tv_line.setVisibility(View.GONE);
                }
            } else {
                tv_line.setVisibility(View.GONE);
            }
        }
        stvCheckNames.setRightString(TextUtils.isEmpty(item.checkUserNames) ? "" : item.checkUserNames);
        //设置计量信息
        RecyclerView rcMetering = helper.getView(R.id.rc_metering);
        // A new nested adapter is created on each bind. Nested scrolling is off so the inner list
        // moves with the outer one instead of scrolling by itself.
        CheckCommonItemAdapter adapter = new CheckCommonItemAdapter();
        rcMetering.setLayoutManager(new LinearLayoutManager(mContext));
        rcMetering.setNestedScrollingEnabled(false);
        rcMetering.setHasFixedSize(true);
        rcMetering.setAdapter(adapter);
        adapter.setNewData(item.templateQdpayDetailRepairList);

        // With a null or empty confirmList the confirmer block is hidden, which also clears
        // anything a recycled card showed before.
        if (item.confirmList != null && item.confirmList.size() > 0) {
            helper.getView(R.id.ll_confirm_ys).setVisibility(View.VISIBLE);
            RecyclerView rcConfirmYs = helper.getView(R.id.rc_confirm_ys);
            CheckConfirmAdapter adapter1 = new CheckConfirmAdapter();
            rcConfirmYs.setLayoutManager(new LinearLayoutManager(mContext));
            rcConfirmYs.setNestedScrollingEnabled(false);
            rcConfirmYs.setHasFixedSize(true);
            rcConfirmYs.setAdapter(adapter1);
            adapter1.setNewData(item.confirmList);
        } else {
            helper.getView(R.id.ll_confirm_ys).setVisibility(View.GONE);
        }


    }
}
