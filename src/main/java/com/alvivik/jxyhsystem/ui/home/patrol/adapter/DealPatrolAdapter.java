/*
 * Renders disease records as rows with four parts: a name and quantity line, a pile range with
 * position and direction, a status label, and a close icon shown according to type. convert reads
 * the bean from dataList by position rather than using the item argument. Empty parts are dropped
 * together with their separators.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivik.baselib.base.BaseAdapter;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;
import com.alvivik.jxyhsystem.util.common.StringUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 日常巡查病害
 */

public class DealPatrolAdapter extends BaseAdapter<SampleDieaseBean> {
    /**
     * 1 shows the close icon on every row, and any other value, including the default 0, hides it.
     * setType does not redraw, so only rows bound afterward change.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public DealPatrolAdapter(Context context, List<SampleDieaseBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return R.layout.layout_dialog_patrol_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object t, int position) {
        super.convert(holder, t, position);

        holder.setOnClickListener(R.id.image_type_close, new SuperBaseAdapter.OnItemChildClickListener());

        TextView md_bhcode = (TextView) holder.getView(R.id.text_md_bhcode);
        TextView md_bh_question = (TextView) holder.getView(R.id.text_md_bh_question);
        TextView md_bh_statue = (TextView) holder.getView(R.id.text_md_bh_statue);
        ImageView image_type_close = (ImageView) holder.getView(R.id.image_type_close);
        SampleDieaseBean sampleDieaseBean = dataList.get(position);
        if (sampleDieaseBean != null) {

            // Example: part A, category B, type C, quantity 3, unit m gives "A-B-C(3m)". Each
            // empty part is dropped with its dash. A unit with no quantity is appended without
            // parentheses, so "A-B-Cm". An empty part with a category present makes the text start
            // with "-".
            md_bhcode.setText((TextUtils.isEmpty(sampleDieaseBean.getDiseasePartName())?"":sampleDieaseBean.getDiseasePartName())
                    + (TextUtils.isEmpty(sampleDieaseBean.getDiseaseCategoryName())?"":"-"+sampleDieaseBean.getDiseaseCategoryName())
                    + (TextUtils.isEmpty(sampleDieaseBean.getDiseaseTypeName())?"":"-"+sampleDieaseBean.getDiseaseTypeName())
                    + (TextUtils.isEmpty(sampleDieaseBean.getQuantities())?"":"("+sampleDieaseBean.getQuantities())
                    + (TextUtils.isEmpty(sampleDieaseBean.getDiseaseUnitKey())?"":sampleDieaseBean.getDiseaseUnitKey())
                    + (TextUtils.isEmpty(sampleDieaseBean.getQuantities())?"":")"));

            // The position line is built only when a start pile exists, for example "S~E  P  D"
            // with two-space gaps. Otherwise the line is blank, even if the other fields are set.
            String sampleinfo = "";
            if (!TextUtils.isEmpty(sampleDieaseBean.getStartPileNo())) {
                sampleinfo =sampleDieaseBean.getStartPileNo()
                        + (TextUtils.isEmpty(sampleDieaseBean.getEndPileNo())?"":"~"+sampleDieaseBean.getEndPileNo())
                        + (TextUtils.isEmpty(sampleDieaseBean.getPositionKey())?"":"  "+sampleDieaseBean.getPositionKey())
                        + (TextUtils.isEmpty(sampleDieaseBean.getDirectionKey())?"":"  "+sampleDieaseBean.getDirectionKey());
            }
            md_bh_question.setText(sampleinfo);
            if (!TextUtils.isEmpty(sampleDieaseBean.getStatus())) {
                // Non-empty status codes are turned into display text by StringUtil.getStatus.
                String status = StringUtil.getStatus(mContext, sampleDieaseBean.getStatus());
                md_bh_statue.setText(status);
            }
            if (type == 1) {
                image_type_close.setVisibility(View.VISIBLE);
            } else {
                image_type_close.setVisibility(View.GONE);
            }
        }
    }

}
