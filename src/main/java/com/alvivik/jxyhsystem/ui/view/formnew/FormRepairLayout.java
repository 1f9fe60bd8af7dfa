/*
 * Custom LinearLayout that inflates a titled container with a grid of pictures, configured from
 * XML attributes, and shares its picture list with AddImgNewAdapter. The list always ends with one
 * add-picture slot (isShowPic true); the public methods rebuild or trim the list around that slot
 * and then call notifyDataSetChanged. Attributes have to be read before the grid is built, because
 * the column count and picture limit are fixed when the layout manager and adapter are created.
 */
package com.alvivik.jxyhsystem.ui.view.formnew;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/***
 * 表单中的容器
 * 有排列的图片
 */
public class FormRepairLayout extends LinearLayout{
    private View contentView;
    private RelativeLayout layoutContainer;
    private SuperRecyclerView recyclerView;
    //顶部标题
    private TextView tvItemName;
    private List<ImageBean> imageBeanList = new ArrayList<ImageBean>();
    private AddImgNewAdapter addImgAdapter;
    //顶部目录名字
    private String strItemName;
    private boolean isShowBgDivideLine;
    //每行图片数量
    private int columnCount;
    private int picCount;

    public FormRepairLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public FormRepairLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FormRepairLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
       // Must come first: columnCount and picCount used below are zero until it runs.
       initAttribute(context,attrs);
        // Inflated unattached, then added with explicit MATCH_PARENT width and WRAP_CONTENT
        // height.
        contentView = LayoutInflater.from(context).inflate(R.layout.form_item_action_add_type, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(contentView,layoutParams);
        tvItemName = (TextView) contentView.findViewById(R.id.tv_item_name);
        layoutContainer = (RelativeLayout) contentView.findViewById(R.id.layout_container);
        recyclerView = (SuperRecyclerView) contentView.findViewById(R.id.recyclerview);
        // Starts with only the add slot, so an empty form shows one add cell.
        ImageBean imageBean = new ImageBean();
        imageBean.setShowPic(true);
        imageBeanList.add(imageBean);
        GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setRefreshEnabled(false);

        addImgAdapter = new AddImgNewAdapter(context, imageBeanList,picCount);
        recyclerView.setAdapter(addImgAdapter);
        if(!AppUtil.isEmpty(strItemName)){
            tvItemName.setText(strItemName);
            tvItemName.setVisibility(VISIBLE);
        }else{
            tvItemName.setVisibility(GONE);
        }

        if(isShowBgDivideLine){
            layoutContainer.setBackground(getResources().getDrawable(R.drawable.edit_text_bottom_bg_shape));
        }
    }

    /***
     * 初始化自定义属性
     */
    private void initAttribute(Context context, AttributeSet attrs){
        // Values missing from the XML, as with the one-argument constructor, fall back to the
        // defaults below: no title, divider background on, 9 pictures, 4 columns.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FormActionAddLayout, 0, 0);
        if(a == null){
            return;
        }
        try {
            // Read by index into the FormActionAddLayout styleable, so these indices must match
            // that styleable's attribute order.
            strItemName  = a.getString(3);
            isShowBgDivideLine = a.getBoolean(2, true);
            picCount = a.getInt(4,9);
            columnCount = a.getInt(1,4);
        } finally {
            a.recycle();
        }
    }

    public void addPictureDataSetChanged(List<ImageBean> imageBeans){
        // Replaces rather than appends: the list is reset to the slot and the new beans go in at
        // index 0, before it. Example: three beans give [b1, b2, b3, slot]. Null input changes
        // nothing.
        if(imageBeanList.size() > 0 && imageBeans != null){
            imageBeanList.clear();
            ImageBean imageBean = new ImageBean();
            imageBean.setShowPic(true);
            imageBeanList.add(imageBean);
            imageBeanList.addAll(imageBeanList.size()-1,imageBeans);

            addImgAdapter.notifyDataSetChanged();
        }
    }
    public void removePictureDataSetChanged(int position){
        // The upper bound excludes the last index, which is the add slot. Example: size 4 allows
        // positions 0 to 2.
        if(position>=0 && position<imageBeanList.size()-1){
            imageBeanList.remove(position);
            addImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Forwards to the adapter created in initView, so it can be called any time after
     * construction.
     */
    public void setOnClickItemListener(AddImgNewAdapter.OnClickItemListener onClickItemListener){
        if(addImgAdapter != null){
            addImgAdapter.setOnClickItemListener(onClickItemListener);
        }
    }

    /**
     * Back to the initial state with only the add slot.
     */
    public void removeAllSetChanged() {
        imageBeanList.clear();
        ImageBean imageBean = new ImageBean();
        imageBean.setShowPic(true);
        imageBeanList.add(imageBean);
        addImgAdapter.notifyDataSetChanged();
    }
}
