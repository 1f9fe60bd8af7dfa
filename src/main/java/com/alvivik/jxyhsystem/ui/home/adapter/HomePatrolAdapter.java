/*
 * Binds HomeTypeBean rows into a patrol summary list. Each row shows a label from
 * StringUtil.getType, the count, and a count color from StringUtil.getColor, all keyed by type.
 * Rows of type "2" are bound but hidden.
 */
package com.alvivik.jxyhsystem.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.baselib.base.BaseAdapter;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.bean.HomeTypeBean;
import com.alvivik.jxyhsystem.util.common.StringUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class HomePatrolAdapter extends BaseAdapter<HomeTypeBean> {

    public HomePatrolAdapter(Context mContext, List<HomeTypeBean> list) {
        super(mContext, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        super.convert(holder, data, position);
        TextView text_patrol_type = (TextView) holder.getView(R.id.text_patrol_type);
        TextView text_patrol_num = (TextView) holder.getView(R.id.text_patrol_num);
        LinearLayout text_patrol_ll = (LinearLayout) holder.getView(R.id.text_patrol_ll);
        HomeTypeBean bean = dataList.get(position);
        // A null bean or an empty type skips all binding, so a recycled row keeps whatever text
        // and visibility its previous item left.
        if (bean != null && !TextUtils.isEmpty(bean.getType())) {
            // Visibility is reset first so that a recycled row hidden for type "2" reappears for
            // other types.
            text_patrol_ll.setVisibility(View.VISIBLE);
            if (bean.getType().equals("2")){
                text_patrol_ll.setVisibility(View.GONE);
            }
            text_patrol_type.setText(StringUtil.getType(mContext, bean.getType()) + ": ");
            text_patrol_num.setText(String.valueOf(bean.getNum()));
            // Color.parseColor throws IllegalArgumentException unless getColor returns a parseable
            // color string such as "#RRGGBB".
            text_patrol_num.setTextColor(Color.parseColor(StringUtil.getColor(mContext, bean.getType())));
        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object item) {
        return R.layout.layout_home_patrol;
    }
}
