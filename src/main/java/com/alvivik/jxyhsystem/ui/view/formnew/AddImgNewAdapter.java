/*
 * Binds a list of ImageBean entries to grid cells, each cell either showing a picture loaded
 * through Picasso or showing an add-picture slot, and reports taps back through
 * OnClickItemListener. The list is held by reference, so the owner edits it and then calls
 * notifyDataSetChanged, while getItemCount caps how many entries appear. A non-empty
 * Constants.FORM_ADD_LAYOUT hides both the delete icon and the add slot, which leaves picture
 * cells that can only be viewed.
 */
package com.alvivik.jxyhsystem.ui.view.formnew;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.view.form.ImageBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 添加图片
 */
public class AddImgNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list itself, not a copy; FormRepairLayout keeps the add slot as its last entry.
     */
    private List<ImageBean> imgBeanList;

    public static final int COLUMN_IMAGE_COUNT = 4;

    public static final int MAX_UPLOAD_IMAGE_COUNT = 9;
    /**
     * Upper bound on visible cells; entries at or past this index are never bound.
     */
    private int picCount;

    public AddImgNewAdapter(Context context, List<ImageBean> imgBeanList,int picCount) {
        this.context = context;
        this.imgBeanList = imgBeanList;
        this.picCount = picCount;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout parameters in the item XML are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_picture_new, null);
        return new AddImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ImageBean imageBean = imgBeanList.get(position);
        AddImageViewHolder addImageViewHolder = (AddImageViewHolder) holder;
        // A non-empty value switches to view-only cells: the delete icon is hidden here and the
        // add slot further down.
        if(!Constants.FORM_ADD_LAYOUT.equals("")){
            addImageViewHolder.imgDelete.setVisibility(View.GONE);
        }
        if (imageBean != null) {
            if (!imageBean.isShowPic()) {
                addImageViewHolder.layoutShowPic.setVisibility(View.VISIBLE);
                addImageViewHolder.layoutAddPic.setVisibility(View.GONE);
                Picasso.with(context).load(imageBean.getImgUrl()).error(R.drawable.icon_default).placeholder(R.drawable.icon_default).into(addImageViewHolder.image);
            } else {
                addImageViewHolder.layoutShowPic.setVisibility(View.GONE);
                if(Constants.FORM_ADD_LAYOUT.equals("")) {
                    addImageViewHolder.layoutAddPic.setVisibility(View.VISIBLE);
                    addImageViewHolder.imgAdd.setVisibility(View.VISIBLE);
                    if(this.imgBeanList != null){
                        // The size counts the slot too: six pictures plus the slot give size 7, so
                        // the slot is hidden.
                        if(this.imgBeanList.size() <= 6){
                            addImageViewHolder.layoutAddPic.setVisibility(View.VISIBLE);
                        }else{
                            addImageViewHolder.layoutAddPic.setVisibility(View.GONE);
                        }
                    }
                }else{
                    addImageViewHolder.layoutAddPic.setVisibility(View.GONE);
                    addImageViewHolder.imgAdd.setVisibility(View.GONE);
                }
            }
        }
        //查看图片
        addImageViewHolder.layoutShowPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickPicture(position);
                }
            }
        });

        //添加图片
        addImageViewHolder.layoutAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickAddPicture();
                }
            }
        });
        //删除图片
        addImageViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onDeletePicture(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: picCount 9 with nine pictures plus the trailing slot gives size 10, so only 9
        // cells show and the slot is cut off.
        return imgBeanList.size() <= picCount ? imgBeanList.size() : picCount;
    }

    /**
     * Null until set; taps are then ignored.
     */
    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickPicture(int position);

        void onClickAddPicture();

        void onDeletePicture(int position);
    }

    /**
     * Holds the two alternative cell layouts and their icons, looked up once by id when the item
     * view is created.
     */
    public class AddImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView imgAdd;
        ImageView imgDelete;
        RelativeLayout layoutShowPic;
        RelativeLayout layoutAddPic;


        public AddImageViewHolder(View itemView) {
            super(itemView);
            layoutShowPic = (RelativeLayout) itemView.findViewById(R.id.layout_show_pic);
            layoutAddPic = (RelativeLayout) itemView.findViewById(R.id.layout_add_picture);
            image = (ImageView) itemView.findViewById(R.id.image);
            imgAdd = (ImageView) itemView.findViewById(R.id.img_add);
            imgDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }
}
