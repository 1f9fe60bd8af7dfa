package com.alvivik.jxyhsystem.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivik.jxyhsystem.R;

import java.util.List;

/**
 * Single-choice list of strings for CustomSelectDialog: a tapped row is reported, and the row set
 * by setSelectPosition shows the selected icon.
 */
public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.ViewHolder> {
    private Context context;
    private List<String> data;
    private DialogSelectListener dialogSelectListener;
    private int selectPosition = -1;

    public DialogAdapter(Context context, List<String> data) {
        super();
        this.context = context;
        this.data = data;
    }

    public void getCurrent(DialogSelectListener dialogSelectListener) {
        this.dialogSelectListener = dialogSelectListener;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Shows another list (the search result); the selection is cleared.
     */
    public void update(List<String> data) {
        this.data = data;
        selectPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv.setText(data.get(position));
        if (position == selectPosition) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_dialog_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.tv.setCompoundDrawables(null, null, null, null);
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogSelectListener != null) {
                    dialogSelectListener.getCurrent(holder.getAdapterPosition(), holder.tv.getText().toString());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    public interface DialogSelectListener {
        void getCurrent(int pos, String content);
    }
}
