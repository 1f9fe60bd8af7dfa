/*
 * Binds each DiseaseListBean into a swipeable row that shows the pile range, the date, a
 * part-category-type description with an optional quantity, and the task description, with a
 * delete button in the swipe menu. Every position uses the same layout, and convert reads the bean
 * from dataList by position rather than from the item argument.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.alvivik.baselib.base.BaseAdapter;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.DiseaseListBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuLayout;

import java.util.List;

public class DiseaseInferiorAdapter extends BaseAdapter<DiseaseListBean> {
    public DiseaseInferiorAdapter(Context context, List<DiseaseListBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return R.layout.disease_inferior_item;
    }

    @Override
    protected void convert(final BaseViewHolder holder, Object item, final int position) {

        // The base binding runs first, and the per-row fields are filled after it.
        super.convert(holder, item, position);
        // The delete button gets its click handler on every bind. The row root is cast to
        // SuperSwipeMenuLayout, so the item layout's root must be that type or the cast throws.
        holder.setOnClickListener(R.id.tv_group_delete, new OnItemChildClickListener());
        ((SuperSwipeMenuLayout) holder.itemView).setSwipeEnable(true);
        ((TextView) holder.getView(R.id.tv_group_delete)).setText("删除");


        TextView mTextZhItem = holder.getView(R.id.text_zh_item);
        TextView mTextItemDate = holder.getView(R.id.text_item_date);
        TextView mTextRoadPos = holder.getView(R.id.text_road_pos);
        TextView mTextTaskDesc = holder.getView(R.id.text_task_desc);

        final DiseaseListBean diseaseListBean = dataList.get(position);
        if (diseaseListBean != null) {
            if (diseaseListBean.getStartPileNo() != null) {
                // A start pile alone shows by itself, and a start with an end is joined by a
                // tilde, e.g. "K1" and "K2" give "K1~K2". With no start pile, the field is cleared
                // even if an end exists.
                if (diseaseListBean.getEndPileNo() == null) {
                    mTextZhItem.setText(diseaseListBean.getStartPileNo());
                } else {
                    mTextZhItem.setText(diseaseListBean.getStartPileNo() + "~" + diseaseListBean.getEndPileNo());
                }
            } else {
                mTextZhItem.setText("");
            }

            // Only the first ten characters of a non-empty time are kept, so a non-empty value
            // must be at least ten characters long or substring throws.
            mTextItemDate.setText(TextUtils.isEmpty(diseaseListBean.getBhTime()) ? "" : diseaseListBean.getBhTime().substring(0, 10));
            // The bracket appears only with quantities, and holds the unit key when present, e.g.
            // quantities "3" and unit "m2" give "(3m2)".
            mTextRoadPos.setText(
                    diseaseListBean.getDiseasePartName() + "-" + diseaseListBean.getDiseaseCategoryName()
                            + "-" + diseaseListBean.getDiseaseTypeName() + (TextUtils.isEmpty(diseaseListBean.getQuantities()) ? "" : "(" + diseaseListBean.getQuantities() +
                            (TextUtils.isEmpty(diseaseListBean.getDiseaseUnitKey()) ? "" : diseaseListBean.getDiseaseUnitKey()) + ")"));
            // The description prefix always shows, even when the description itself is empty.
            mTextTaskDesc.setText("任务描述: " + ((TextUtils.isEmpty(diseaseListBean.getDistributeDescription()) ? "" : diseaseListBean.getDistributeDescription())));
        }
    }

}
