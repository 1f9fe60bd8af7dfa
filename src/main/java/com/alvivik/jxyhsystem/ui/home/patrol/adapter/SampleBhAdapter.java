/*
 * Renders disease records into layout_sample_bh_item rows: the pile range, a composed description,
 * the date part of bhTime, and a status label mapped from codes "0" to "5". Parts are checked for
 * null rather than emptiness, so an empty string still adds its separator. The bean is read from
 * dataList by position.
 */
package com.alvivik.jxyhsystem.ui.home.patrol.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.alvivik.baselib.base.BaseAdapter;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class SampleBhAdapter extends BaseAdapter<SampleDieaseBean> {

    public SampleBhAdapter(Context context, List<SampleDieaseBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return R.layout.layout_sample_bh_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object t, int position) {
        super.convert(holder, t, position);
        TextView text_zh_sample = (TextView) holder.getView(R.id.text_zh_sample);
        TextView text_sample_part = (TextView) holder.getView(R.id.text_sample_part);
        TextView text_sample_date = (TextView) holder.getView(R.id.text_sample_date);
        TextView text_sample_statue = (TextView) holder.getView(R.id.text_sample_statue);
        SampleDieaseBean sampleDieaseBean = dataList.get(position);
        if (sampleDieaseBean != null) {
            // A start pile with an end gives "S~E", and a start alone gives "S". With no start
            // pile the text is not set.
            if (sampleDieaseBean.getStartPileNo() != null) {
                if (sampleDieaseBean.getEndPileNo()!=null){
                    text_zh_sample.setText(sampleDieaseBean.getStartPileNo()+"~"+sampleDieaseBean.getEndPileNo());
                }else {
                    text_zh_sample.setText(sampleDieaseBean.getStartPileNo());
                }
            }
            // The two branches differ only in the unit. With part A, category B, type C and
            // quantity 2, no unit gives "A-B-C(2)". Unit m gives "A-B-C(2m)", and unit m with no
            // quantity gives "A-B-Cm".
            if (sampleDieaseBean.getDiseaseUnitKey() == null) {
                String code = (sampleDieaseBean.getDiseasePartName() == null ? "" : sampleDieaseBean.getDiseasePartName())
                        + (sampleDieaseBean.getDiseaseCategoryName() == null ? "" : "-"+sampleDieaseBean.getDiseaseCategoryName())
                        + (sampleDieaseBean.getDiseaseTypeName() == null ? "" : "-"+sampleDieaseBean.getDiseaseTypeName())
                        + (sampleDieaseBean.getQuantities() == null ? "" : "("+sampleDieaseBean.getQuantities() + ")");
                text_sample_part.setText(code);
            } else {
                String code = (sampleDieaseBean.getDiseasePartName() == null ? "" : sampleDieaseBean.getDiseasePartName())
                        + (sampleDieaseBean.getDiseaseCategoryName() == null ? "" : "-"+sampleDieaseBean.getDiseaseCategoryName())
                        + (sampleDieaseBean.getDiseaseTypeName() == null ? "" : "-"+sampleDieaseBean.getDiseaseTypeName())
                        + (sampleDieaseBean.getQuantities() == null ? "" : "("+sampleDieaseBean.getQuantities())
                        + sampleDieaseBean.getDiseaseUnitKey()
                        + (sampleDieaseBean.getQuantities() == null ? "" : ")");
                text_sample_part.setText(code);
            }
            String time = sampleDieaseBean.getBhTime();
            // Keeps the first 10 characters, the date in a yyyy-MM-dd value. Any non-empty value
            // needs at least 10 characters.
            text_sample_date.setText(TextUtils.isEmpty(time) ? "" : time.substring(0, 10));

            String statue = sampleDieaseBean.getStatus();
            String result = "";
            // A null status is mapped to "" because switching on a null String throws
            // NullPointerException. Unknown codes leave the label empty.
            switch (statue == null ? "" : statue) {
                case "0":
                    result = "待下派";
                    break;

                case "1":
                    result = "应急待下派";
                    break;

                case "2":
                    result = "已下派待接受";
                    break;

                case "3":
                    result = "已接收待维修";
                    break;

                case "4":
                    result = "维修中";
                    break;

                case "5":
                    result = "已维修";
                    break;
            }

            text_sample_statue.setText(result);
        }
    }
}
