/*
 * Binds a list of DiseaseBean groups into RecyclerView rows, each holding an ExpandableView. Its
 * title shows the group's tender name, its disease count and a select-all box. Its children each
 * show one disease, coloured by timeDiffer, with a status label. Selection lives on the beans as
 * "0"/"1" strings (selectAllType, isChildSelect), and taps flip these before calling
 * OnChildItemClickListener with the group position and child index. Forced expansion comes from
 * the bean's isExpands flag, reset after use, and from the shared Constants.DISEASE_INFER_SHOW,
 * cleared once the last index of DiseaseInferActivity.diseaseListBeans binds.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.DiseaseInferActivity;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.DiseaseBean;
import com.alvivik.jxyhsystem.ui.home.dieaseinferior.bean.DiseaseListBean;
import com.alvivik.jxyhsystem.ui.view.widget.ExpandableView;

import java.util.List;

public class ExpandableViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Payload keys for partial rebinds, matched in the payload overload of onBindViewHolder.
     */
    public static final int SEE_PAYLOAD = 900;
    public static final int Fabulous_PAYLOAD = 901;
    public static final int ITEM_0_PAYLOAD = 902;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * bind. A null list makes getItemCount throw.
     */
    private List<DiseaseBean> mInfos;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Called without a null check from the select-all and checkbox handlers, so it must be set
     * before the user can tap those.
     */
    private OnChildItemClickListener onChildItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    public ExpandableViewAdapter(Context context, List<DiseaseBean> list) {
        mInfos = list;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Replaces the whole list rather than appending to it, then redraws every row.
     */
    public void addData(List<DiseaseBean> list) {
        mInfos = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout, whatever the view type.
        View inflate = mInflater.inflate(R.layout.item_expanble_recycle, parent, false);
        return new ViewHolder(inflate);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ExpandableView mExpandingList;

        public ViewHolder(View itemView) {
            super(itemView);
            mExpandingList = itemView.findViewById(R.id.flex_label);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // RecyclerView's base overload runs the full two-argument bind first. Each payload is then
        // read as an Integer key, so any other payload type throws ClassCastException.
        for (int key : (List<Integer>) (List<?>) payloads) {
            switch (key) {
                case SEE_PAYLOAD:
                    break;
                case Fabulous_PAYLOAD:
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The bean comes from the holder's current adapter position, while the listeners below
        // report the position captured when this bind was called.
        final DiseaseBean queryInfo = mInfos.get(viewHolder.getAdapterPosition());
        // A group with a null disease list gets no setAdapter call, so its ExpandableView is left
        // unbound.
        if (queryInfo.getDiseaseList() != null) {
            // Gets the child count and a bind listener. The title is built in bindTitleView, and
            // each child is built in bindChildView by its index.
            viewHolder.mExpandingList.setAdapter(queryInfo.getDiseaseList().size(), new ExpandableView.OnBindListener() {
                @Override
                public View bindTitleView(View titleview) {
                    // A passed-in title view is reused, and a new one is inflated only when none
                    // is given.
                    if (titleview == null) {
                        titleview = View.inflate(mContext, R.layout.item_expanble_querycar, null);
                    }
                    viewHolder.mExpandingList.setArrowAnimationView(R.id.iv_arrow);
                    final TextView mTvName = titleview.findViewById(R.id.tv);
                    final TextView mTvCarNum = titleview.findViewById(R.id.tv_num);
                    final ImageView ivSelectAll = titleview.findViewById(R.id.iv_select_all);
                    final ImageView imageArrow = titleview.findViewById(R.id.iv_arrow);
                    final LinearLayout llSelectAll = titleview.findViewById(R.id.ll_select_all);

                    mTvName.setText(queryInfo.getTenderName());
                    mTvCarNum.setText(queryInfo.getDiseaseList().size() + "");


                    // "0" means unchecked, and any other value means checked. The value must not
                    // be null. A checked group is also forced open while DISEASE_INFER_SHOW equals
                    // "0".
                    if (queryInfo.getSelectAllType().equals("0")) {
                        ivSelectAll.setImageResource(R.mipmap.ic_expand_list_uncheck);
                    } else {
                        ivSelectAll.setImageResource(R.mipmap.ic_expand_list_checked);
                        if (Constants.DISEASE_INFER_SHOW.equals("0")) {
                            viewHolder.mExpandingList.setExpanded(true);
                            imageArrow.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_option_body_arrow));
                        }
                    }

                    llSelectAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A group with zero diseases ignores the tap. Otherwise the flag flips
                            // between "0" and "1" before the listener is called, so the listener
                            // receives the bean with its new value.
                            if (queryInfo.getDiseaseList().size() > 0) {
                                if (queryInfo.getSelectAllType().equals("0")) {
                                    queryInfo.setSelectAllType("1");
                                    ivSelectAll.setImageResource(R.mipmap.ic_expand_list_checked);
                                    onChildItemClickListener.onParentItemClick(position, queryInfo);
                                } else {
                                    queryInfo.setSelectAllType("0");
                                    ivSelectAll.setImageResource(R.mipmap.ic_expand_list_uncheck);
                                    onChildItemClickListener.onParentItemClick(position, queryInfo);

                                }
                            }
                        }
                    });

                    View lineView = titleview.findViewById(R.id.line_view);
                    // The divider is hidden only under the last group, and only while the
                    // ExpandableView reports it is not expandable.
                    if (viewHolder.getAdapterPosition() == getItemCount() - 1 && !viewHolder.mExpandingList.isExpandable()) {
                        lineView.setVisibility(View.GONE);
                    } else {
                        lineView.setVisibility(View.VISIBLE);
                    }


                    viewHolder.mExpandingList.setChangeImageView(new ExpandableView.ChangeImageView() {
                        @Override
                        public void changeImageView(int isExpand) {
                            // An isExpand of 0 shows the right-pointing icon, and any other value
                            // shows the option icon.
                            if (isExpand == 0) {
                                imageArrow.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_right_body_arrow));
                            } else {
                                imageArrow.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_option_body_arrow));
                            }
                        }
                    });

                    // This is a one-shot request: after the group opens, the flag is reset to "0"
                    // so later rebinds do not force it open again.
                    if (queryInfo.getIsExpands().equals("1")) {
                        viewHolder.mExpandingList.setExpanded(true);
                        imageArrow.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_option_body_arrow));
                        queryInfo.setIsExpands("0");
                    }

                    // After the group at the last index of DiseaseInferActivity.diseaseListBeans
                    // binds its title, the shared flag is cleared. The auto-expansion of checked
                    // groups then stops for all later binds.
                    if (position == DiseaseInferActivity.diseaseListBeans.size() - 1) {
                        Constants.DISEASE_INFER_SHOW = "";
                    }

                    return titleview;
                }

                @Override
                public boolean expandableUpDataView() {
                    return false;
                }

                @Override
                public View bindChildView(int childPos, View childView) {
                    if (childView == null) {
                        childView = View.inflate(mContext, R.layout.item_expanble_caruniques, null);
                    }

                    final TextView mTextDiseaseState = childView.findViewById(R.id.text_disease_state);
                    final ImageView mIvChildCheck = childView.findViewById(R.id.iv_child_check);
                    final TextView mTextDiseaseZh = childView.findViewById(R.id.text_disease_zh);
                    final TextView mTextDiseaseDate = childView.findViewById(R.id.text_disease_date);
                    final TextView mTextDiesePart = childView.findViewById(R.id.text_diease_part);

                    // Each child view is bound to the disease at childPos in this group's list.
                    final DiseaseListBean diseaseListBean = queryInfo.getDiseaseList().get(childPos);
                    if (diseaseListBean != null) {
                        // timeDiffer must be a numeric string, or parseInt throws. Below 3 gives
                        // white; 3 to 5 gives the light tint, e.g. "4"; above 5 gives red with
                        // white text. The layout's text colours come first, as the view may be
                        // a recycled red one.
                        int timeDiff = Integer.parseInt(diseaseListBean.getTimeDiffer());
                        mTextDiseaseZh.setTextColor(mContext.getResources().getColor(R.color.main_text_black));
                        mTextDiseaseDate.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        mTextDiesePart.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                        if (timeDiff < 3) {
                            childView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        } else if (timeDiff >= 3 && timeDiff <= 5) {
                            childView.setBackgroundColor(mContext.getResources().getColor(R.color.color_FFF3F3));
                        } else {
                            childView.setBackgroundColor(mContext.getResources().getColor(R.color.color_DF5B5B));
                            int whiteColor = mContext.getResources().getColor(R.color.white);
                            mTextDiseaseZh.setTextColor(whiteColor);
                            mTextDiseaseDate.setTextColor(whiteColor);
                            mTextDiesePart.setTextColor(whiteColor);
                        }

                        // Same pile rule as the flat list, e.g. "K10" and "K12" give "K10~K12". An
                        // empty start pile gives an empty field even when an end exists.
                        mTextDiseaseZh.setText(TextUtils.isEmpty(diseaseListBean.getStartPileNo()) ? "" : diseaseListBean.getStartPileNo() +
                                ((TextUtils.isEmpty(diseaseListBean.getEndPileNo())) ? "" : "~" + diseaseListBean.getEndPileNo()));
                        // A non-empty time must have at least ten characters, since only its first
                        // ten are shown.
                        mTextDiseaseDate.setText(TextUtils.isEmpty(diseaseListBean.getBhTime()) ? "" : diseaseListBean.getBhTime().substring(0, 10));
                        // Part, category and type are joined with "-", and an empty category or
                        // type is skipped, e.g. "A", "", "C" gives "A-C". An empty part leaves the
                        // whole field empty.
                        String diseaseName = "";
                        if (!TextUtils.isEmpty(diseaseListBean.getDiseasePartName())) {
                            diseaseName = diseaseListBean.getDiseasePartName()
                                    + (TextUtils.isEmpty(diseaseListBean.getDiseaseCategoryName()) ? "" : "-" + diseaseListBean.getDiseaseCategoryName()) +
                                    (TextUtils.isEmpty(diseaseListBean.getDiseaseTypeName()) ? "" : "-" + diseaseListBean.getDiseaseTypeName())
                            ;
                        }
                        mTextDiesePart.setText(diseaseName);

                        // Statuses "0" and "2" get the orange label, "1" gets the red label, and
                        // any other value hides it. An empty or null status leaves the label
                        // exactly as an earlier bind of this view set it.
                        if (!TextUtils.isEmpty(diseaseListBean.getStatus())) {
                            String state = diseaseListBean.getStatus();
                            switch (state) {
                                case "0":
                                case "2":
                                    mTextDiseaseState.setVisibility(View.VISIBLE);
                                    mTextDiseaseState.setText("待下派");
                                    int yellow = mContext.getResources().getColor(R.color.color_FF8000);
                                    mTextDiseaseState.setTextColor(yellow);
                                    mTextDiseaseState.setBackground(mContext.getResources().getDrawable(R.drawable.border_orange_15dp));
                                    break;
                                case "1":
                                    mTextDiseaseState.setVisibility(View.VISIBLE);
                                    mTextDiseaseState.setText("应急待下派");
                                    int red = mContext.getResources().getColor(R.color.color_FF0E0E);
                                    mTextDiseaseState.setTextColor(red);
                                    mTextDiseaseState.setBackground(mContext.getResources().getDrawable(R.drawable.border_red_15dp));
                                    break;
                                default:
                                    mTextDiseaseState.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }

                    // "0" shows unchecked and any other value shows checked. The value must not be
                    // null.
                    if (diseaseListBean.getIsChildSelect().equals("0")) {
                        mIvChildCheck.setImageResource(R.mipmap.ic_expand_list_uncheck);
                    } else {
                        mIvChildCheck.setImageResource(R.mipmap.ic_expand_list_checked);
                    }

                    mIvChildCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips only this child's flag, then reports the group position and
                            // child index to the listener.
                            if (diseaseListBean.getIsChildSelect().equals("0")) {
                                diseaseListBean.setIsChildSelect("1");
                                mIvChildCheck.setImageResource(R.mipmap.ic_expand_list_checked);
                                onChildItemClickListener.onChildCircleClick(position, childPos);
                            } else {
                                diseaseListBean.setIsChildSelect("0");
                                mIvChildCheck.setImageResource(R.mipmap.ic_expand_list_uncheck);
                                onChildItemClickListener.onChildCircleClick(position, childPos);

                            }

                        }
                    });

                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row tap checks for a listener first, unlike the checkbox
                            // handler.
                            if (onChildItemClickListener != null) {
                                onChildItemClickListener.onChildItemClick(position, childPos);
                            }

                        }
                    });
                    return childView;
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // One row per group, counted from the current mInfos.
        return mInfos.size();
    }

    //下标点击事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnChildItemClickListener {
        /**
         * Called after a child's checkbox flag has been flipped.
         */
        void onChildCircleClick(int position, int childPos);

        /**
         * Called when a child row is tapped anywhere outside its checkbox.
         */
        void onChildItemClick(int position, int childPos);

        /**
         * Called after the group's select-all flag has been flipped, with that group's bean.
         */
        void onParentItemClick(int position, DiseaseBean diseaseBean);
    }

}
