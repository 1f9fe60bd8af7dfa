/*
 * Binds each HomeAppBean into a home grid tile. The tile shows the menu name, a message badge and
 * an icon found in HomeModuleHelper.list by matching permission keys. Binding is also where the
 * adapter stores the matched module info on the bean itself.
 */
package com.alvivik.jxyhsystem.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivik.baselib.base.BaseAdapter;
import com.alvivik.baselib.util.UIUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.HomeModuleHelper;
import com.alvivik.jxyhsystem.ui.home.bean.HomeAppBean;
import com.alvivik.jxyhsystem.ui.home.bean.ModuleInfoRelationshipBean;
import com.alvivik.jxyhsystem.ui.view.widget.DrawableVerticalCenterTextView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class HomeAppAdapter extends BaseAdapter<HomeAppBean> {

    public HomeAppAdapter(Context context, List<HomeAppBean> list) {
        super(context, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        DrawableVerticalCenterTextView tv_item = (DrawableVerticalCenterTextView) holder.getView(R.id.tv_item);
        TextView tv_msg = (TextView) holder.getView(R.id.tv_msg);

        HomeAppBean homeAppBean = dataList.get(position);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_item.getLayoutParams();
        // The tile height is set to a quarter of the screen width, and it is recomputed on every
        // bind.
        lp.height = (UIUtil.getScreenWidth(mContext)) / 4;

        tv_item.setText(homeAppBean.getMenuName());

        // The badge is hidden only when the count is exactly "0". For example, "3" shows a badge
        // reading 3. getMsgCount must be non-null.
        if (!homeAppBean.getMsgCount().equals("0")) {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(homeAppBean.getMsgCount());
        } else {
            tv_msg.setVisibility(View.GONE);
        }

        // The icon is cleared first because a recycled view may still carry another tile's icon.
        // An item with no matching key then ends up with no icon.
        tv_item.setCompoundDrawables(null, null, null, null);
        // Attach the matching module info and its icon by permission key
        for (ModuleInfoRelationshipBean moduleInfoRelationshipBean : HomeModuleHelper.list) {
            if (moduleInfoRelationshipBean.perms.equals(homeAppBean.getPerms())) {
                // This changes the bound bean itself, so the item keeps a reference to its module
                // info, including jumpClazz, after binding.
                homeAppBean.setModuleInfoRelationshipBean(moduleInfoRelationshipBean);
                Drawable drawableUp = mContext.getResources().getDrawable(moduleInfoRelationshipBean.resId);
                drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                tv_item.setCompoundDrawables(null, drawableUp, null, null);
                break;
            }
        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object item) {
        return R.layout.layout_home_item;
    }
}
