/*
 * A RecyclerView adapter for a list of ImageBean entries. An entry whose isShowPic() is false is
 * drawn as a picture that Picasso loads from its URL; one whose isShowPic() is true is drawn as
 * the add-picture tile. Taps on a picture, the add tile or the delete icon go to the
 * OnClickItemListener together with the bound position. The list is held by reference, so the
 * owner changes it and calls notifyDataSetChanged; the item count is capped at picCount. When
 * Constants.FORM_ADD_LAYOUT is non-empty, the delete icon and the add tile are hidden.
 */
package com.alvivik.jxyhsystem.ui.view.form;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.constants.Constants;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 图片添加
 */

public class AddImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**添加图片单次最大九张*/
    public static final int MAX_UPLOAD_IMAGE_COUNT = 9;

    /**列数*/
    public static final int COLUMN_IMAGE_COUNT = 4;
    private Context context;
    private List<ImageBean> imgBeanList;

    /**
     * The upper bound on the items shown; entries past it are never bound.
     */
    private int picCount;

    public  AddImgAdapter(Context context, List<ImageBean> imgBeanList,int picCount){
        this.context = context;
        this.imgBeanList = imgBeanList;
        this.picCount = picCount;
    }

    public class AddImageViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        ImageView imgAdd;
        ImageView imgDelete;

        RelativeLayout layoutShowPic;
        RelativeLayout layoutAddPic;

        public AddImageViewHolder(View view){
            super(view);
            layoutShowPic = view.findViewById(R.id.layout_show_pic);
            layoutAddPic = view.findViewById(R.id.layout_add_picture);
            image = view.findViewById(R.id.image);
            imgAdd = view.findViewById(R.id.img_add);
            imgDelete = view.findViewById(R.id.iv_delete);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root element's XML layout parameters are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_picture,null);
        AddImageViewHolder holder = new AddImageViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ImageBean imageBean = imgBeanList.get(position);
        final AddImageViewHolder imgHolder = (AddImageViewHolder) holder;
        // A non-empty FORM_ADD_LAYOUT hides the delete icon on every item.
        if (!Constants.FORM_ADD_LAYOUT.equals("")){
            imgHolder.imgDelete.setVisibility(View.GONE);
        }
        if(null != imageBean){
            // false marks a real picture. If loading the URL fails, icon_default is shown, the
            // same drawable used as the placeholder.
            if(!imageBean.isShowPic()){
                imgHolder.layoutShowPic.setVisibility(View.VISIBLE);
                imgHolder.layoutAddPic.setVisibility(View.GONE);
                Picasso.with(context).load(imageBean.getImgUrl()).error(R.drawable.icon_default).placeholder(R.drawable.icon_default).into(imgHolder.image);
            }else{
                imgHolder.layoutShowPic.setVisibility(View.GONE);
                if (Constants.FORM_ADD_LAYOUT.equals("")){
                    imgHolder.layoutAddPic.setVisibility(View.VISIBLE);
                    imgHolder.imgAdd.setVisibility(View.VISIBLE);
                    if (imgBeanList != null) {
                        // The add tile stays visible only while the list holds at most 6 entries.
                        // With the tile as one of the entries, 5 pictures plus the tile show it,
                        // and 6 pictures plus the tile hide it.
                        if (imgBeanList.size() <= 6) {
                            //添加图片显示
                            imgHolder.layoutAddPic.setVisibility(View.VISIBLE);
                        } else {
                            //添加图片不显示
                            imgHolder.layoutAddPic.setVisibility(View.GONE);
                        }
                    }
                }else {
                    imgHolder.layoutAddPic.setVisibility(View.GONE);
                    imgHolder.imgAdd.setVisibility(View.GONE);
                }
            }
        }
        // Listeners capture the position at bind time and look up onClickItemListener when tapped,
        // so a listener set after binding still receives clicks.
        imgHolder.layoutShowPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickItemListener != null){
                    onClickItemListener.onClickPicture(position);
                }
            }
        });

        imgHolder.layoutAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickItemListener != null){
                    onClickItemListener.onClickAddPicture();
                }
            }
        });

        imgHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickItemListener != null){
                    onClickItemListener.onDeletePicture(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The smaller of the list size and picCount. With picCount 9 and 10 entries, only the
        // first 9 are shown, so a trailing add tile is cut off.
        return imgBeanList.size() <=picCount ? imgBeanList.size() : picCount;
    }

    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener listener){
        onClickItemListener = listener;
    }

    /**
     * The positions passed are indexes into the list given to the constructor.
     */
    public interface OnClickItemListener{
        void onClickPicture(int position);
        void onClickAddPicture();
        void onDeletePicture(int position);
    }

}
