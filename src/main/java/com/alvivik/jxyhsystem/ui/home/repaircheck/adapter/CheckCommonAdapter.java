/*
 * Shows past spot-check or acceptance records. Each row gets score, pass or reject status,
 * checker, time, total amount, suggestion and co-checker names, a nested list of metering items
 * drawn by CheckCommonItemAdapter and, if enabled, a nested list of confirmers drawn by
 * CheckConfirmAdapter. Two flags shape the output. isShowOnly fills only position 0 and reduces
 * every other row to a separator line. isShowConfirmYs shows the separator under the last record
 * and the confirmer list. The last record is judged against the static
 * CheckYsDetailActivity.commonList, and every bind builds fresh nested adapters.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.repaircheck.CheckYsDetailActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.MaintainTaskSpotCheckBean;
import com.alvivik.jxyhsystem.ui.home.repairwork.beans.TemplateQdpayDetailRepairBean;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;

import java.math.BigDecimal;

public class CheckCommonAdapter extends BaseQuickAdapter<MaintainTaskSpotCheckBean, BaseViewHolder> {

    private boolean isShowConfirmYs = false;//是否是确认审核使用

    /**
     * When true, only the row at position 0 is filled; each other row hides ll_check_record and
     * shows tv_line.
     */
    private boolean isShowOnly = false;//仅抽验数据展示

    /**
     * Inner adapter for one record's metering items, showing name, unit price, a total of unit
     * price times base quantity, and a size/quantity line.
     */
    class CheckCommonItemAdapter extends BaseQuickAdapter<TemplateQdpayDetailRepairBean, BaseViewHolder> {


        public CheckCommonItemAdapter() {
            super(R.layout.item_check_metering, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, TemplateQdpayDetailRepairBean item) {
            helper.setText(R.id.tv_qdpayXmh, item.totalName == null ? "" : item.totalName);
            helper.setText(R.id.tv_single_price, TextUtils.isEmpty(item.singlePrice) ? "¥0" : "¥" + item.singlePrice);

            // A total is computed only when both strings are present, and parseDouble requires
            // them to be numeric. For example, "12.5" times "3" gives 37.5, shown as "共计：¥37.5".
            if (!TextUtils.isEmpty(item.singlePrice) && !TextUtils.isEmpty(item.qdpayBaseNum)) {
                helper.setText(R.id.tv_total_price, "共计：¥" + getTotalPrice(Double.parseDouble(item.singlePrice) * Double.parseDouble(item.qdpayBaseNum)));
            } else {
                helper.setText(R.id.tv_total_price, "共计：¥0");
            }

            TextView tvNum = helper.getView(R.id.tv_num);
            // Without a length only quantity and unit show, e.g. "(6m)". With a length the sizes
            // come first: length 2, width 3 and no height give "2x3 (6m)". Without a length the
            // closing parenthesis is appended only with a base quantity.
            if (TextUtils.isEmpty(item.length)) {
                tvNum.setText(new StringBuilder()
                        .append(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : "(" + item.qdpayBaseNum)
                        .append(TextUtils.isEmpty(item.qdpayDw) ? "" : item.qdpayDw)
                        .append(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : ")"));
            } else {
                tvNum.setText(new StringBuilder()
                        .append(TextUtils.isEmpty(item.length) ? "" : item.length)
                        .append(TextUtils.isEmpty(item.width) ? "" : "x" + item.width)
                        .append(TextUtils.isEmpty(item.height) ? "" : "x" + item.height)
                        .append(TextUtils.isEmpty(item.qdpayBaseNum) ? "" : " (" + item.qdpayBaseNum)
                        .append(TextUtils.isEmpty(item.qdpayDw) ? "" : item.qdpayDw)
                        .append(")"));
            }

        }

        /**
         * Rounds half up to two decimals. BigDecimal.valueOf takes the shortest decimal form, so
         * a half that is not exact in binary still rounds up. The result is a double, so 7.50
         * prints as 7.5.
         */
        public Double getTotalPrice(Double totalPrice) {
            BigDecimal b = BigDecimal.valueOf(totalPrice);
            // For example, 1.15 × 3 is the double 3.4499999999999997, and this rounds to 3.45.
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return f1;
        }
    }



    public CheckCommonAdapter() {
        // Outer rows use item_check_common and start with no data.
        super(R.layout.item_check_common, null);
    }

    public boolean isShowConfirmYs() {
        return isShowConfirmYs;
    }

    public void setShowConfirmYs(boolean showConfirmYs) {
        isShowConfirmYs = showConfirmYs;
    }

    public boolean isShowOnly() {
        return isShowOnly;
    }

    public void setShowOnly(boolean showOnly) {
        isShowOnly = showOnly;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MaintainTaskSpotCheckBean item) {

        if(isShowOnly){
            // Only the first record is drawn in full; the others become separators in the else
            // branch below.
            if(helper.getAdapterPosition()==0){
                helper.getView(R.id.ll_check_record).setVisibility(View.VISIBLE);
                SuperTextView stvMoney = helper.getView(R.id.stv_total_money);
                SuperTextView stvScore = helper.getView(R.id.stv_quality_score);
                SuperTextView stvStatus = helper.getView(R.id.stv_check_status);
                SuperTextView stvNames = helper.getView(R.id.stv_check_names);
                SuperTextView stvName = helper.getView(R.id.stv_check_name);
                SuperTextView stvTime = helper.getView(R.id.stv_check_time);
                TextView tvSpace = helper.getView(R.id.tv_line);
                TextView tvConfirmTitle = helper.getView(R.id.tv_confirm_title);
                NoInterceptEventEditText etRead = helper.getView(R.id.et_suggestion_read);
                stvScore.setRightString(item.qualityEvaluationKey);
                etRead.setText(TextUtils.isEmpty(item.suggestion) ? " " : item.suggestion);
                // Any status other than "1", including an empty one, shows as rejected; status
                // must not be null because equals is called on it.
                stvStatus.setRightString(item.status.equals("1") ? "通过" : "拒绝");
                stvName.setRightString(item.userName == null ? "" : item.userName);
                stvTime.setRightString(item.spotCheckTime == null ? "" : item.spotCheckTime);
                // calculateTotal is printed as stored, with no rounding.
                stvMoney.setRightString("¥" + item.calculateTotal);

                // Type "1" labels the row as acceptance and any other non-empty type as spot
                // check; an empty type leaves the labels from the layout or from a recycled row.
                if (!TextUtils.isEmpty(item.type)) {
                    if (item.type.equals("1")) {
                        //验收
                        stvNames.setLeftString("添加共同验收人员");
                        tvConfirmTitle.setText("验收人员");
                    } else {
                        //抽验
                        stvNames.setLeftString("添加共同抽验人员");
                        tvConfirmTitle.setText("抽验人员");
                    }
                }



                // Reset first so a recycled row does not keep a separator from its previous
                // record.
                tvSpace.setVisibility(View.GONE);

                // The separator shows only under the last record of commonList, and only when
                // isShowConfirmYs is on. In show-only mode only position 0 reaches this point, so
                // it can show only when commonList has exactly one record.
                if (CheckYsDetailActivity.commonList != null && CheckYsDetailActivity.commonList.size() > 0) {
                    if(CheckYsDetailActivity.commonList.size() - 1 == helper.getAdapterPosition()){
                        if(isShowConfirmYs){
                            tvSpace.setVisibility(View.VISIBLE);
                        } else {
                            tvSpace.setVisibility(View.GONE);
                        }
                    } else {
                        tvSpace.setVisibility(View.GONE);
                    }
                }

                stvNames.setRightString(TextUtils.isEmpty(item.checkUserNames)?"":item.checkUserNames);

                RecyclerView rcMetering = helper.getView(R.id.rc_metering);
                // A new nested adapter each bind replaces the one left on a recycled RecyclerView.
                CheckCommonItemAdapter adapter = new CheckCommonItemAdapter();
                rcMetering.setLayoutManager(new LinearLayoutManager(mContext));
                // Nested scrolling is off so the outer list handles scrolling.
                rcMetering.setNestedScrollingEnabled(false);
                rcMetering.setHasFixedSize(true);
                rcMetering.setAdapter(adapter);
                adapter.setNewData(item.templateQdpayDetailRepairList);

                // When isShowConfirmYs is false, ll_confirm_ys keeps whatever visibility the
                // layout or the recycled row gave it.
                if (isShowConfirmYs) {
                    if (item.confirmList != null && item.confirmList.size() > 0) {
                        helper.getView(R.id.ll_confirm_ys).setVisibility(View.VISIBLE);
                        RecyclerView rcConfirm = helper.getView(R.id.rc_confirm_ys);
                        CheckConfirmAdapter adapterConfirm = new CheckConfirmAdapter();
                        rcConfirm.setLayoutManager(new LinearLayoutManager(mContext));
                        rcConfirm.setNestedScrollingEnabled(false);
                        rcConfirm.setHasFixedSize(true);
                        rcConfirm.setAdapter(adapterConfirm);
                        adapterConfirm.setNewData(item.confirmList);
                    } else {
                        helper.getView(R.id.ll_confirm_ys).setVisibility(View.GONE);
                    }
                }

            } else {
                // Records after the first show only the separator line.
                helper.getView(R.id.ll_check_record).setVisibility(View.GONE);
                helper.getView(R.id.tv_line).setVisibility(View.VISIBLE);
            }


        } else {

            // Without isShowOnly every record gets the same binding as position 0 above, and the
            // separator rule applies to the true last record.
            SuperTextView stvMoney = helper.getView(R.id.stv_total_money);
            SuperTextView stvScore = helper.getView(R.id.stv_quality_score);
            SuperTextView stvStatus = helper.getView(R.id.stv_check_status);
            SuperTextView stvNames = helper.getView(R.id.stv_check_names);
            SuperTextView stvName = helper.getView(R.id.stv_check_name);
            SuperTextView stvTime = helper.getView(R.id.stv_check_time);
            TextView tvSpace = helper.getView(R.id.tv_line);
            TextView tvConfirmTitle = helper.getView(R.id.tv_confirm_title);
            NoInterceptEventEditText etRead = helper.getView(R.id.et_suggestion_read);


            stvScore.setRightString(item.qualityEvaluationKey);
            etRead.setText(TextUtils.isEmpty(item.suggestion) ? " " : item.suggestion);
            stvStatus.setRightString(item.status.equals("1") ? "通过" : "拒绝");
            stvName.setRightString(item.userName == null ? "" : item.userName);
            stvTime.setRightString(item.spotCheckTime == null ? "" : item.spotCheckTime);
            stvMoney.setRightString("¥" + item.calculateTotal);

            if (!TextUtils.isEmpty(item.type)) {
                if (item.type.equals("1")) {
                    //验收
                    stvNames.setLeftString("添加共同验收人员");
                    tvConfirmTitle.setText("验收人员");
                } else {
                    //抽验
                    stvNames.setLeftString("添加共同抽验人员");
                    tvConfirmTitle.setText("抽验人员");
                }
            }


            tvSpace.setVisibility(View.GONE);

            if (CheckYsDetailActivity.commonList != null && CheckYsDetailActivity.commonList.size() > 0) {
                // For example, with three records in commonList only position 2 can show the
                // separator.
                if(CheckYsDetailActivity.commonList.size() - 1 == helper.getAdapterPosition()){
                    if(isShowConfirmYs){
                        tvSpace.setVisibility(View.VISIBLE);
                    } else {
                        tvSpace.setVisibility(View.GONE);
                    }
                } else {
                    tvSpace.setVisibility(View.GONE);
                }
            }

            stvNames.setRightString(TextUtils.isEmpty(item.checkUserNames)?"":item.checkUserNames);

            RecyclerView rcMetering = helper.getView(R.id.rc_metering);
            // Each bind gets fresh item and confirmer adapters, as in the show-only branch.
            CheckCommonItemAdapter adapter = new CheckCommonItemAdapter();
            rcMetering.setLayoutManager(new LinearLayoutManager(mContext));
            rcMetering.setNestedScrollingEnabled(false);
            rcMetering.setHasFixedSize(true);
            rcMetering.setAdapter(adapter);
            adapter.setNewData(item.templateQdpayDetailRepairList);

            if (isShowConfirmYs) {
                if (item.confirmList != null && item.confirmList.size() > 0) {
                    helper.getView(R.id.ll_confirm_ys).setVisibility(View.VISIBLE);
                    RecyclerView rcConfirm = helper.getView(R.id.rc_confirm_ys);
                    CheckConfirmAdapter adapterConfirm = new CheckConfirmAdapter();
                    rcConfirm.setLayoutManager(new LinearLayoutManager(mContext));
                    rcConfirm.setNestedScrollingEnabled(false);
                    rcConfirm.setHasFixedSize(true);
                    rcConfirm.setAdapter(adapterConfirm);
                    adapterConfirm.setNewData(item.confirmList);
                } else {
                    helper.getView(R.id.ll_confirm_ys).setVisibility(View.GONE);
                }
            }
        }

    }


}
