/*
 * Small replacement of SuperRecycleView's SuperBaseAdapter, written for this app's callers: the list keeps
 * an empty header row at position 0 (the place of the library's refresh header), so rows sit at adapter
 * positions 1..n and item and child clicks report those positions (the callers subtract 1), while convert()
 * gets the data index. Children given an OnItemChildClickListener report to the
 * OnRecyclerViewItemChildClickListener.
 */
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_HEADER = -1;

    private final List<T> mData;
    private OnItemClickListener onItemClickListener;
    private OnRecyclerViewItemChildClickListener onItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(SuperBaseAdapter adapter, View view, int position);
    }

    /**
     * Click listener for a child view of a row (set through BaseViewHolder.setOnClickListener in convert).
     */
    public class OnItemChildClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            RecyclerView recyclerView = null;
            View row = v;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            if (row.getParent() instanceof RecyclerView) {
                recyclerView = (RecyclerView) row.getParent();
            }
            if (onItemChildClickListener != null && recyclerView != null) {
                int position = recyclerView.getChildAdapterPosition(row);
                if (position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener.onItemChildClick(SuperBaseAdapter.this, v, position);
                }
            }
        }
    }

    public SuperBaseAdapter(Context context, List<T> data) {
        mData = data;
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    protected abstract int getItemViewLayoutId(int position, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return (mData == null ? 0 : mData.size()) + 1;
    }

    /**
     * Row types are the rows' layout ids; the header has its own type.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : getItemViewLayoutId(position - 1, mData.get(position - 1));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View header = new View(parent.getContext());
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new BaseViewHolder(header);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position > 0) {
            convert(holder, mData.get(position - 1), position - 1);
        }
    }

    /**
     * In a grid the header row spans all columns, so the first row of items is not shifted.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
