/*
 * Fills each swipeable row of a disease list with three summary lines built from a
 * SampleDieaseBean: location, facility, and size or quantity. convert lets the base adapter bind
 * the row first, then enables swipe, labels the delete view and registers it for child clicks, and
 * hides the date. Each line is assembled from non-empty fields only, so missing values leave no
 * stray separators.
 */
package com.alvivik.jxyhsystem.ui.home.emergency.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvivik.baselib.base.BaseAdapter;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.patrol.bean.SampleDieaseBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuLayout;

import java.util.List;

/**
 * 普通病害的adapter
 */

public class EmergencyAdapter extends BaseAdapter<SampleDieaseBean> {

    public EmergencyAdapter(Context mContext, List<SampleDieaseBean> dataList) {
        super(mContext, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        super.convert(holder, item, position);
        ((SuperSwipeMenuLayout) holder.itemView).setSwipeEnable(true);
        ((TextView) holder.getView(R.id.tv_group_delete)).setText("删除");
        holder.setOnClickListener(R.id.tv_group_delete, new SuperBaseAdapter.OnItemChildClickListener());
        ((TextView)holder.getView(R.id.text_item_date)).setVisibility(View.GONE);
        TextView zhItem=(TextView)holder.getView(R.id.text_zh_item);
        TextView roadPosText=(TextView)holder.getView(R.id.text_road_pos);
        TextView taskDesText=(TextView)holder.getView(R.id.text_task_desc);
        // The bean comes from dataList at this position rather than from item, so position must
        // index the same list the rows are drawn from.
        SampleDieaseBean sampleBean=dataList.get(position);
        // A null entry leaves the three text views with their earlier text. The location line
        // shows only with a position key; for example position "A", direction "B", no lane and
        // piles "10" and "20" give "A/B/10~20".
        if (sampleBean != null) {
            //位置/方向/车道/起止桩号
            zhItem.setText(TextUtils.isEmpty(sampleBean.getPositionKey()) ?
                    "" :(  sampleBean.getPositionKey()+
                            (TextUtils.isEmpty(sampleBean.getDirectionKey()) ? "" : "/" + sampleBean.getDirectionKey()) +
                            (TextUtils.isEmpty(sampleBean.getVehicleLaneKey()) ? "" : "/" + sampleBean.getVehicleLaneKey()) +
                            (TextUtils.isEmpty(sampleBean.getStartPileNo())? "" : "/" + sampleBean.getStartPileNo())
                            + (TextUtils.isEmpty(sampleBean.getEndPileNo()) ? "" : "~" + sampleBean.getEndPileNo())));



            //设施（部位-种类-类型）
            if(sampleBean.getDiseaseUnitKey()==null){
                // Part, category and type are joined with "-", skipping empty ones, and without a
                // part name the line is empty; for example part "P", no category and type "T" give
                // "P-T".
                roadPosText.setText(TextUtils.isEmpty(sampleBean.getDiseasePartName()) ? "" :
                        ( sampleBean.getDiseasePartName() +
                                (TextUtils.isEmpty(sampleBean.getDiseaseCategoryName())?"":"-"+sampleBean.getDiseaseCategoryName())+
                                (TextUtils.isEmpty(sampleBean.getDiseaseTypeName())?"":"-"+sampleBean.getDiseaseTypeName())));
            }else {
                roadPosText.setText(TextUtils.isEmpty(sampleBean.getDiseasePartName()) ? "" :
                        ( sampleBean.getDiseasePartName() +
                                (TextUtils.isEmpty(sampleBean.getDiseaseCategoryName())?"":"-"+sampleBean.getDiseaseCategoryName())+
                                (TextUtils.isEmpty(sampleBean.getDiseaseTypeName())?"":"-"+sampleBean.getDiseaseTypeName())
                        ));
            }

            // Without a length, the quantity is shown with the unit key directly after it, e.g.
            // "3" and "m" give "3m"; no quantity means an empty line even if a unit exists.
            if(TextUtils.isEmpty(sampleBean.getLength())){
                taskDesText.setText(TextUtils.isEmpty(sampleBean.getQuantities())?"":
                        (sampleBean.getQuantities()+(TextUtils.isEmpty(sampleBean.getDiseaseUnitKey())?"":sampleBean.getDiseaseUnitKey())));

            }else{
                // 尺寸（长x宽x高）、数量（单位）
                String taskDeString = ((TextUtils.isEmpty(sampleBean.getLength()) ? "" : sampleBean.getLength()))
                        +(TextUtils.isEmpty(sampleBean.getWidth())? "" :("x"+ sampleBean.getWidth()))

                        +(TextUtils.isEmpty(sampleBean.getHeight()) ? "" : ("x" + ( sampleBean.getHeight())) )


                        + (TextUtils.isEmpty(sampleBean.getQuantities()) ? "" : "   " + sampleBean.getQuantities())
                        + (TextUtils.isEmpty(sampleBean.getDiseaseUnitKey()) ? "" : sampleBean.getDiseaseUnitKey());

                // Here the length is non-empty, so the built text is shown; for example length
                // "2", no width, height "1", quantity "4" and unit "m" give "2x1   4m", with three
                // spaces before the quantity.
                taskDesText.setText( sampleBean.getLength()!=null?taskDeString:"");
            }

        }

    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        // Every row uses this one layout, so the ids read in convert must all exist in it.
        return R.layout.disease_inferior_item;
    }

}
