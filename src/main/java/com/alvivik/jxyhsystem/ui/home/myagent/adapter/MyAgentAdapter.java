/*
 * Shows the to-do menu grid, where each HomeAppBean supplies a name, an icon and an unread-count
 * badge. Every position uses the same layout.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivik.baselib.base.BaseAdapter;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.bean.HomeAppBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

/**
 * 我的待办
 */
public class MyAgentAdapter extends BaseAdapter<HomeAppBean> {

    public MyAgentAdapter(Context mContext, List<HomeAppBean> list) {
        super(mContext, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        super.convert(holder, item, position);

        ImageView iv = (ImageView) holder.getView(R.id.image_myagent_item);
        TextView tv_count = (TextView) holder.getView(R.id.text_myagent_msg_count);
        TextView tv_name = (TextView) holder.getView(R.id.text_myagent_item);
        // Takes the bean from dataList by position instead of using the item argument, so dataList
        // must match the positions being bound.
        HomeAppBean myAgentBean = dataList.get(position);
        if (myAgentBean!= null){
            tv_name.setText(myAgentBean.getMenuName());
            // getMenuId() goes straight to getDrawable, so it must hold a drawable resource id.
            iv.setImageDrawable(mContext.getResources().getDrawable(myAgentBean.getMenuId()));
            // Any count other than the string "0" is shown as text, so "5" shows "5". A count of
            // "0" sets the badge to GONE, which also frees its space.
            if(!myAgentBean.getMsgCount().equals("0")){
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(myAgentBean.getMsgCount());
            }else{
                tv_count.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return R.layout.layout_myagent_item;
    }
}
