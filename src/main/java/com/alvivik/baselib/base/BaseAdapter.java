package com.alvivik.baselib.base;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * Base of the SuperRecyclerView adapters: keeps the context and the data list for the
 * subclasses, which read their row as dataList.get(position) in convert.
 */
public abstract class BaseAdapter<T> extends SuperBaseAdapter {

    protected Context mContext;
    protected List<T> dataList;

    public BaseAdapter(Context context, List<T> dataList) {
        super(context, dataList);
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
    }
}
