/*
 * Binds a list of NearByBean menu entries into a grid of icon-and-label cells, colors the selected
 * one, and forwards taps as positions to one optional listener. The list is held by reference, so
 * NearByFragment changes selection flags on the same objects and calls notifyDataSetChanged to
 * repaint.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearByBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NearByMenuNewAdapter extends RecyclerView.Adapter<NearByMenuNewAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<NearByBean> menuList;

    public NearByMenuNewAdapter(FragmentActivity activity, ArrayList<NearByBean> list) {
        this.activity = activity;
        // No copy is made, so later edits by the caller show up on the next bind.
        this.menuList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_nearby_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        NearByBean bean = menuList.get(position);
        holder.tv.setText(bean.getWord());
        // Selection lives only in the bean, and both branches set a color, so a recycled cell
        // never keeps a stale highlight.
        if (bean.isSelected()) {
            holder.parent.setBackgroundColor(activity.getResources().getColor(R.color.item_select));
        } else {
            holder.parent.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }

        // Types 0 to 3 each map to a menu icon, matching the codes NearByFragment assigns. Picasso
        // shows the default header image while loading and if loading fails.
        int resId = 0;
        switch (bean.getType()) {
            case 0:
                resId = R.mipmap.ic_nearby_menu_daily;
                break;
            case 1:
                resId = R.mipmap.ic_nearby_menu_bridge;
                break;
            case 2:
                resId = R.mipmap.ic_nearby_menu_tunnel;
                break;
            case 3:
                resId = R.mipmap.ic_nearby_menu_repair;
                break;
        }
        Picasso.with(activity).load(resId)
                .error(R.mipmap.ic_mine_default_header)
                .placeholder(R.mipmap.ic_mine_default_header)
                .into(holder.iv);

        // The position captured at bind time is the one reported; with no listener set, the tap
        // does nothing.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent;
        ImageView iv;
        TextView tv;

        public ViewHolder(View item) {
            super(item);
            parent = (LinearLayout) item.findViewById(R.id.ll_parent);
            iv = (ImageView) item.findViewById(R.id.iv);
            tv = (TextView) item.findViewById(R.id.tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }
}
