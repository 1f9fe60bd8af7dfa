/*
 * RecyclerView adapter for a person list inside a selection dialog. Each row shows a
 * CheckPersonBean's userName with a selected or unselected icon chosen by its checked flag.
 * setContent filters by hiding rows whose name lacks the typed text. A row tap is forwarded to the
 * DialogSelectListener registered through getCurrent, with the adapter position and row text. The
 * adapter never changes checked itself, so the caller updates the bean and rebinds. The listener
 * must be registered before any row is tapped, because the click handler calls it directly.
 */
package com.alvivik.jxyhsystem.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckPersonBean;

import java.util.List;

public class DialogMultiAdapter extends RecyclerView.Adapter<DialogMultiAdapter.ViewHolder> {
    private Context context;
    private List<CheckPersonBean> data;
    private DialogSelectListener dialogSelectListener;
    /**
     * Filter text. The field starts empty so that onBindViewHolder can call equals on it, and when
     * it is empty every row is shown.
     */
    private String selectContent = "";

    public DialogMultiAdapter(Context context,List<CheckPersonBean> data) {
        super();
        this.context = context;
        this.data = data;
    }

    /**
     * Despite its name, this registers the row-click listener used in onBindViewHolder.
     */
    public void getCurrent(DialogSelectListener dialogSelectListener) {
        this.dialogSelectListener = dialogSelectListener;
    }

    /**
     * Filtering hides rows instead of removing them from data, so positions passed to the listener
     * still index the full list. Example: with names "AB" and "CD" and content "C", row 0 is
     * hidden and a tap on row 1 reports position 1.
     */
    public void setContent(String content){
        this.selectContent = content;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if(selectContent.equals("")){
            holder.tv.setText(data.get(position).userName);
            holder.tv.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        }else{
            // The match is a case-sensitive substring test. userName must be non-null whenever a
            // filter is set.
            if(data.get(position).userName.contains(selectContent)){
                holder.tv.setText(data.get(position).userName);
                holder.tv.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
            }else{
                holder.tv.setText(data.get(position).userName);
                holder.tv.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
            }
        }

        // Only the exact string "1" shows the selected icon, and any other value shows the
        // unselected one. checked must be non-null.
        if(data.get(position).checked.equals("1")){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_dialog_select);
            // setCompoundDrawables draws only drawables that already have bounds, so they are
            // sized here to their minimum dimensions.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv.setCompoundDrawables(null, null, drawable, null);
        }else{
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_dialog_unselect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv.setCompoundDrawables(null, null, drawable, null);
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, and the text is the userName set
                // above.
                dialogSelectListener.getCurrent(position,holder.tv.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            line = itemView.findViewById(R.id.tv_line);
        }
    }

    public interface DialogSelectListener {
        void getCurrent(int pos, String content);
    }
}
