/*
 * A LinearLayout that inflates a titled form row holding a SuperRecyclerView grid of pictures
 * backed by AddImgAdapter. It owns imageBeanList, which the adapter shares, and keeps one add
 * entry (isShowPic true) at its end: construction seeds it, and addPictureDataSetChanged and
 * removeAllSetChanged rebuild the list around it. Column count, item cap, title and divider
 * background come from XML attributes that are read before the grid is built. The list is private,
 * so pictures change only through these methods, each of which notifies the adapter after changing
 * the list.
 */
package com.alvivik.jxyhsystem.ui.view.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片列表View
 */
public class FormActionAddLayout extends LinearLayout {

    private View contentView;

    private RelativeLayout layoutContainer;

    private TextView tvItemName;

    private SuperRecyclerView recyclerView;

    private AddImgAdapter addImgAdapter;

    /**
     * Shared with the adapter; its last entry is kept as the add tile by every method here.
     */
    private List<ImageBean> imageBeanList = new ArrayList<>();

    /**是否显示分割线*/
    private boolean isShowBgDivideLine;

    private String strItemName;

    private int columnCount;

    private int picCount;


    public FormActionAddLayout(Context context) {
        super(context);
        initView(context,null);
    }

    public FormActionAddLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public FormActionAddLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        // Attributes must be read first, because columnCount and picCount feed the
        // GridLayoutManager and the adapter below and would otherwise be 0.
        initAttribute(context,attrs);

        contentView = LayoutInflater.from(context).inflate(R.layout.form_item_action_add_type, null,false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(contentView, params);
        tvItemName = (TextView) contentView.findViewById(R.id.tv_item_name);
        layoutContainer = (RelativeLayout) contentView.findViewById(R.id.layout_container);
        recyclerView = (SuperRecyclerView)contentView.findViewById(R.id.recyclerview);

        // The seed entry, so that with no pictures the grid shows only the add tile.
        ImageBean imageBean = new ImageBean();
        imageBean.setShowPic(true);
        imageBeanList.add(imageBean);

        GridLayoutManager manager = new GridLayoutManager(context,columnCount);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setRefreshEnabled(false);
        addImgAdapter = new AddImgAdapter(context,imageBeanList,picCount);
        recyclerView.setAdapter(addImgAdapter);

        // The title is hidden when no item name attribute is given.
        if(!AppUtil.isEmpty(strItemName)){
            tvItemName.setText(strItemName);
            tvItemName.setVisibility(View.VISIBLE);
        }else{
            tvItemName.setVisibility(GONE);
        }

        if(isShowBgDivideLine){
            layoutContainer.setBackground(getResources().getDrawable(R.drawable.edit_text_bottom_bg_shape));
        }


    }

    private void initAttribute(Context context, AttributeSet attrs){
        // The indexes follow the order of attributes in the FormActionAddLayout styleable. The
        // defaults are 9 items, 4 columns and a divider shown.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormActionAddLayout,0,0);
        if(typedArray == null) return;
        try{
            strItemName = typedArray.getString(3);
            isShowBgDivideLine = typedArray.getBoolean(2,true);
            picCount = typedArray.getInt(4,AddImgAdapter.MAX_UPLOAD_IMAGE_COUNT);
            columnCount = typedArray.getInt(1,AddImgAdapter.COLUMN_IMAGE_COUNT);
        }finally {
            typedArray.recycle();
        }
    }

    public void addPictureDataSetChanged(List<ImageBean> imageBeans){
        // Replaces rather than appends: the list is rebuilt as the given pictures followed by a
        // fresh add tile. addAll at size()-1, which is 0 here, puts [A, B] before the tile, giving
        // [A, B, add]. A null list is ignored.
        if(imageBeanList.size() > 0 && imageBeans != null){
            imageBeanList.clear();
            ImageBean imageBean = new ImageBean();
            imageBean.setShowPic(true);
            imageBeanList.add(imageBean);
            imageBeanList.addAll(imageBeanList.size()-1,imageBeans);
            addImgAdapter.notifyDataSetChanged();
        }
    }

    public void removePictureDataSetChanged(int deletePosition){
        // Only picture positions are accepted, so the trailing add tile cannot be removed. With
        // [A, B, add], positions 0 and 1 work and 2 is ignored.
        if(deletePosition >= 0 && deletePosition < imageBeanList.size()-1){
            imageBeanList.remove(deletePosition);
            addImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the pictures past the first {@code uploaded} off the list and the grid again, as their
     * upload failed, so each picture left has its uploaded file at the same position.
     */
    public void removePicturesNotUploaded(List<ImageBean> imageBeans, int uploaded){
        // Shrinks the caller's list and the grid together, relying on both being in the same
        // order. With [A, B, C] and uploaded 1, C is removed from both, then B, leaving [A, add]
        // in the grid.
        while(imageBeans.size() > uploaded){
            imageBeans.remove(imageBeans.size()-1);
            removePictureDataSetChanged(imageBeans.size());
        }
    }

    public void setOnClickItemListener(AddImgAdapter.OnClickItemListener listener){
        // The adapter is created in initView, so this takes effect from construction on.
        if(addImgAdapter != null){
            addImgAdapter.setOnClickItemListener(listener);
        }
    }

    /**
     * Drops every picture and restores the lone add tile.
     */
    public void removeAllSetChanged() {
        imageBeanList.clear();
        ImageBean imageBean = new ImageBean();
        imageBean.setShowPic(true);
        imageBeanList.add(imageBean);
        addImgAdapter.notifyDataSetChanged();
    }
}
