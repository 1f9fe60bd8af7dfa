package com.alvivik.jxyhsystem.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alvivik.jxyhsystem.R;

import java.util.List;

/**
 * Single-choice list of strings for CustomSelectDialog: a tapped row is reported, and the row set
 * by setSelectPosition shows the selected icon.
 */
public class DialogAdapter extends DialogClickAdapter {
    private Context context;
    private int selectPosition = -1;

    public DialogAdapter(Context context, List<String> data) {
        super(context, data);
        this.context = context;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Shows another list (the search result); the selection is cleared.
     */
    @Override
    public void update(List<String> data) {
        selectPosition = -1;
        super.update(data);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position == selectPosition) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_dialog_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.tv.setCompoundDrawables(null, null, null, null);
        }
    }
}
