/*
 * Binds a list of strings to rows inflated from item_multi and reports a tapped row to the one
 * listener given through getCurrent. update swaps in a whole new list and redraws every row.
 * DialogAdapter extends this class and adds the selected-row icon on top of the same binding.
 */
package com.alvivik.jxyhsystem.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivik.jxyhsystem.R;

import java.util.List;

/**
 * List of strings for CustomClickDialog: a tapped row is reported at once.
 */
public class DialogClickAdapter extends RecyclerView.Adapter<DialogClickAdapter.ViewHolder> {
    private Context context;
    private List<String> data;
    private DialogSelectListener dialogSelectListener;

    public DialogClickAdapter(Context context, List<String> data) {
        super();
        this.context = context;
        this.data = data;
    }

    /**
     * Despite its name, this registers the tap listener. A later call replaces the earlier one,
     * and while none is set, taps do nothing.
     */
    public void getCurrent(DialogSelectListener dialogSelectListener) {
        this.dialogSelectListener = dialogSelectListener;
    }

    /**
     * Shows another list (the search result).
     */
    public void update(List<String> data) {
        // The caller's list is held as is, not copied. notifyDataSetChanged rebinds every row
        // because no finer change is known.
        this.data = data;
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
        // A fresh click listener is set on each bind because holders are recycled across
        // positions.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogSelectListener != null) {
                    // The position is read at tap time with getAdapterPosition rather than taken
                    // from the bind, so it stays current after the list shifts. The text is read
                    // back from the view, so it is what the row shows.
                    dialogSelectListener.getCurrent(holder.getAdapterPosition(), holder.tv.getText().toString());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // data must be non-null; neither the constructor nor update checks it.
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
