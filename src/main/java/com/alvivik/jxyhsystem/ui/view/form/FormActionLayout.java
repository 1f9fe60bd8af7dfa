/*
 * Builds a form row that pairs a title with either an editable field or a read-only text view,
 * plus a right-side icon that can clear the entered content. Depending on the select mode, tapping
 * the content area opens a bottom options picker or a date picker. Each constructor first reads
 * styled attributes into fields, then initView builds both pickers, inflates the row layout and
 * applies those fields to the child views. The right icon's tag string, "0" or "1", is state
 * shared by the text watcher, setRight and setShowText, and it decides what the next icon tap
 * does. Callers supply picker options through notifyDataSetChanged and receive choices through the
 * listener interfaces.
 */
package com.alvivik.jxyhsystem.ui.view.form;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.baselib.util.DisplayUtil;
import com.alvivik.baselib.util.UIUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.superrecycleview.superlibrary.utils.DimenUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 根据不同的类型显示不同的布局信息：文本输入类型，时间选择类型
 */
public class FormActionLayout<T> extends LinearLayout {

    /**
     * Root of the inflated row layout. It is added to this LinearLayout at full width and
     * wrap-content height, and every child view is looked up from it.
     */
    private LinearLayout contentView;

    /**
     * Mode with no picker: the content area gets no click handler, and the right icon turns into a
     * delete icon once text is entered.
     */
    private static final int SELECT_MODE_NONE = 0;

    /**
     * Single-choice mode: tapping the content area opens optionsPickerView, filled from dataList.
     */
    private static final int SELECT_MODE_SINGLE = 1;

    private static final int SELECT_MODE_MULTI = 2;

    /**
     * Time mode: tapping the content area opens timePickerView, but only when an
     * OnTimePickViewListener is set.
     */
    private static final int SELECT_MODE_TIME = 3;               //时间类型


    private static final int SELECT_SINGLE_STYLE = 4;

    private Context mContext;

    /*标题栏*/
    private TextView tvItemName;
    /*表单的主要内容*************************************************/

    private NoInterceptEventEditText etItemContent;

    private TextView txtShowItemContent;

    /**
     * Title and hint text read from attributes. Both stay null when the attribute is absent,
     * because TypedArray.getString returns null for missing values.
     */
    private String strItemName = null;
    private String strHintText = null;

    private LinearLayout layout;

    /**
     * Clickable content area that holds the edit text, the read-only text and the right icon. In
     * picker modes it receives the click that opens a picker.
     */
    private RelativeLayout layoutItemContent;
    /*表单的右侧按钮 *************************************************/

    private ImageView imgRight, imgdelete;

    //是否显示右侧的imageview
    private boolean isShowRightDrawable = true;

    //右侧的图标
    private Drawable rightDrawable = null;
    /*弹出对话框处理事件及相关选择**************************************************/
    private OnPickerEmptySelectListener onPickerEmptySelectListener;

    /**
     * Built in initView before the layout is inflated, so it exists even when the mode never shows
     * it. notifyDataSetChanged must fill it before show() has anything to list.
     */
    private OptionsPickerView optionsPickerView;
    /*时间选择对话框*/
    private TimePickerView timePickerView;
    /***********************/

    private TextView tvImportentText;

    /**
     * Line count passed to setLines on the edit text; it defaults to 1 when the attribute is
     * absent.
     */
    private int lines = 1;

    /**
     * Text size in sp; it keeps the value 14 when the attribute is absent.
     */
    private int textsize = 14;

    private Drawable layoutBgDrawable = null;

    private boolean isEnable = true;

    /**
     * Number-only input. It is set by the attribute or by the three-argument constructor when type
     * is 0.
     */
    private boolean isNumber = false;

    /**
     * Decimal number input. It is applied after isNumber in initView, so when both flags are true
     * this input type is the one that remains.
     */
    private boolean numberdecimal = false;       //包含小数点

    /**
     * Initial text shown in whichever view showcontent selects. The attribute read replaces the
     * empty default, and the field becomes null when the attribute is absent.
     */
    private String showText = "";

    private int textType = 0;          //0代表正常显示的字体(初始值)，1代表加粗显示的字体

    /**
     * Set once from attributes or a constructor. The content-area click handler is installed only
     * if the value is not 0 at construction time.
     */
    private int selectMode = 0;        //该控件的选择模式，0代表 无选择模式、1代表单选见模式、2代表多选模式、3代表时间选择模式

    private boolean isHideTitle = false;        //是否隐藏标题

    /**
     * When true, content appears in the read-only text view and the edit text is hidden. When
     * false, the reverse applies and the text watcher is registered.
     */
    private boolean showcontent = false;

    private boolean ellipsize = false;

    private boolean isVertical = false;

    private boolean isShowSearch = false;

    /**
     * Chooses between the two time picker layouts. initAttribute must set it before
     * initTimePickViewDialog runs, which is why every constructor calls initAttribute first.
     */
    private boolean isShowSfm = false;

    private boolean isImportent = false;

    /**
     * Backing list for the options picker. notifyDataSetChanged clears and refills it, and the
     * single-mode click checks whether it is empty.
     */
    private List<T> dataList = new ArrayList<>();

    private OnPickerDialogItemSelectListener onPickerDialogItemSelectListener;

    private OnClickRightImgListener onClickRightImgListener;

    private OnTimePickViewListener onTimePickViewListener;

    private OnPickDialogFilterListener listener;


    public FormActionLayout(Context context) {
        super(context);
        initAttribute(context, null);
        initView(context);
    }

    /**
     * Picks the select mode in code. The value is assigned after initAttribute so that it
     * overrides the attribute default before initView reads it.
     */
    public FormActionLayout(Context context, int selectMode) {
        super(context);
        initAttribute(context, null);
        this.selectMode = selectMode;
        initView(context);
    }

    /**
     * Type 0 makes the field integer-only. Any other value turns on decimal input instead, for
     * example type 1 or type -5.
     */
    public FormActionLayout(Context context, int selectMode, int type) {
        super(context);
        initAttribute(context, null);
        this.selectMode = selectMode;
        if (type == 0) {
            isNumber = true;
        } else {
            numberdecimal = true;
        }
        initView(context);
    }

    public FormActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttribute(context, attrs);
        initView(context);
    }

    public FormActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute(context, attrs);
        initView(context);
    }

    /**
     * 初始化视图
     */
    private void initView(final Context context) {
        // Both pickers are built before the layout is inflated. Their select callbacks use
        // layoutItemContent, which is assigned further down, but they run only after a user pick,
        // by which time the field is set.
        this.mContext = context;
        initCustomPickerDialog(context);
        initTimePickViewDialog(context);

        // Inflated with no parent and then added explicitly, so the layout params given on the
        // next lines decide the row size.
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.road_form_item_action_type, null, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(contentView, layoutParams);
        layout = (LinearLayout) contentView.findViewById(R.id.lin_formitem_action);
        tvItemName = (TextView) contentView.findViewById(R.id.tv_item_name);
        tvImportentText = (TextView) contentView.findViewById(R.id.tv_item_importent);
        layoutItemContent = (RelativeLayout) contentView.findViewById(R.id.layout_content);
        imgRight = (ImageView) contentView.findViewById(R.id.img_arrow_down);

        // 内容编辑区域
        etItemContent = (NoInterceptEventEditText) contentView.findViewById(R.id.edit_item_content);
        // 内容显示区域
        txtShowItemContent = (TextView) contentView.findViewById(R.id.txt_show_content);
        //图片删除按钮
        imgdelete = (ImageView) findViewById(R.id.form_img_delete);
        //判断是否垂直显示
        if (isVertical) {
            // In vertical mode the content area is placed below the title, with a 5dp top margin
            // and a 4dp start margin.
            layout.setOrientation(VERTICAL);
            layoutItemContent.setBackground(getResources().getDrawable(R.drawable.shape_right_angle_bg));
            LayoutParams layoutParams2 = (LayoutParams) layoutItemContent.getLayoutParams();
            layoutParams2.setMargins(0, DisplayUtil.dpTopx(5), 0, 0);
            layoutParams2.setMarginStart(DisplayUtil.dpTopx(4));
            layoutItemContent.setLayoutParams(layoutParams2);
        } else {
            layout.setOrientation(HORIZONTAL);
            layoutItemContent.setBackground(getResources().getDrawable(R.drawable.shape_right_angle_bg));

        }

        // Exactly one of the two content views is visible, as chosen by showcontent.
        txtShowItemContent.setVisibility(showcontent ? VISIBLE : GONE);
        etItemContent.setVisibility(showcontent ? GONE : VISIBLE);


        // Limits the read-only text to two lines and truncates the overflow at the end.
        if (ellipsize) {
            txtShowItemContent.setEllipsize(TextUtils.TruncateAt.END);
            txtShowItemContent.setMaxLines(2);
        }

        if (isHideTitle) {
            tvItemName.setVisibility(GONE);
        } else {
            if (!AppUtil.isEmpty(strItemName)) {
                tvItemName.setText(strItemName);
            }
        }

        // The hint goes to both content views so it shows whichever one is visible. The text sizes
        // are also applied inside this branch.
        if (!AppUtil.isEmpty(strHintText)) {
            etItemContent.setHint(strHintText);
            txtShowItemContent.setHint(strHintText);
            etItemContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
            txtShowItemContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
            tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
        }

        //图标显示右箭头还是无图标等
        imgRight.setVisibility(isShowRightDrawable ? VISIBLE : GONE);

        if (rightDrawable != null) {
            imgRight.setImageDrawable(rightDrawable);
        }

        //设置显示的行数
        etItemContent.setLines(lines);

        //设置是否可用
        etItemContent.setEnabled(isEnable);

        // Enabled, focusable, clickable and intercept state all follow the one isEnable flag,
        // which setEnable later updates together.
        etItemContent.setFocusable(isEnable);

        etItemContent.setClickable(isEnable);

        etItemContent.setInterceptEvent(isEnable);
        if (isNumber) {
            etItemContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (numberdecimal) {
            etItemContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // The watcher is registered only when the row starts in edit mode. Calling setShowcontent
        // later does not add it or remove it.
        if (!showcontent) {
            // 有内容时显示右侧图标
            etItemContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Non-empty text shows the icon and sets tag "0", meaning the next tap clears
                    // the text. In mode 0 the icon becomes the delete icon, while picker modes
                    // keep their own icon. Empty text hides the icon.
                    if (!TextUtils.isEmpty(s.toString())) {
                        imgRight.setVisibility(VISIBLE);
                        imgRight.setTag("0");
                        if (selectMode == SELECT_MODE_NONE) {
                            imgRight.setImageDrawable(getResources().getDrawable(R.mipmap.ic_delete_gray));
                        }
                    } else {
                        imgRight.setVisibility(GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }


        if (isImportent) {
            tvImportentText.setVisibility(VISIBLE);
        }


        //设置加粗处理
        if (textType == 0) {
            etItemContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            txtShowItemContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            etItemContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            txtShowItemContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        //设置背景
        if (layoutBgDrawable != null) {
            // A custom background from attributes replaces the default shape that both orientation
            // branches applied above.
            layoutItemContent.setBackground(layoutBgDrawable);
        }
        //设置展示信息
        if (!AppUtil.isEmpty(showText)) {
            // In read-only mode, tag "0" is set here because no text watcher exists to set it. In
            // edit mode, setText fires the watcher, which sets the tag and the icon.
            if (showcontent) {
                imgRight.setTag("0");
                txtShowItemContent.setText(showText);
            } else {
                etItemContent.setText(showText);
            }
        }
        //设置右侧图标的监听，若带有数据的话可进行点击，在无数据情况下不能进行操作
        imgRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on an empty row do nothing. With content, the click listener fires first
                // and setRight then acts on the tag. For example, after typing "12" in mode 0 the
                // tag is "0", so a tap clears the text and hides the icon.
                if (showcontent) {
                    if (!TextUtils.isEmpty(txtShowItemContent.getText().toString())) {
                        if (onClickRightImgListener != null) {
                            onClickRightImgListener.onClickRightImg();
                        }
                        setRight();
                    }
                } else {
                    if (!TextUtils.isEmpty(etItemContent.getText().toString())) {
                        if (onClickRightImgListener != null) {
                            onClickRightImgListener.onClickRightImg();
                        }
                        setRight();
                    }
                }
            }
        });


        if (selectMode != SELECT_MODE_NONE) {
            // setLayoutItemContentOnClickListener replaces this handler. Only modes 1 and 3 have a
            // branch here, so the other mode values ignore the tap.
            layoutItemContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //这里处理单选和时间选择两种模式
                    if (selectMode == SELECT_MODE_SINGLE) {   //单选模式
                        // The listener must exist and agree to show the dialog. An empty list then
                        // goes to the empty-data listener if one is set, or falls back to a toast.
                        if (onPickerDialogItemSelectListener != null && onPickerDialogItemSelectListener.isNeedShowDialog()) {
                            if (dataList.isEmpty()) {
                                if (onPickerEmptySelectListener != null) {
                                    onPickerEmptySelectListener.showEmpty(v);
                                } else {
                                    AppUtil.toast(mContext, "暂无数据");
                                }
                            } else {
                                optionsPickerView.show();
                            }
                        }
                    } else if (selectMode == SELECT_MODE_TIME) {   //时间选择模式
                        if (onTimePickViewListener != null) {
                            if (timePickerView != null) {
                                timePickerView.show();
                            }
                        }
                    }
                }
            });
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);


    }

    /**
     * 添加属性支持
     */
    private void initAttribute(Context context, AttributeSet attrs) {
        // With null attrs, obtainStyledAttributes returns the defaults, so the fallback values
        // below apply. The attributes are read by their position in the styleable array, and
        // recycle runs in finally even when a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormActionLayout, 0, 0);
        if (typedArray == null) {
            return;
        }
        try {
            strItemName = typedArray.getString(12);
            strHintText = typedArray.getString(17);
            isShowRightDrawable = typedArray.getBoolean(8, true);
            rightDrawable = typedArray.getDrawable(0);
            lines = typedArray.getInteger(1, 1);
            layoutBgDrawable = typedArray.getDrawable(13);
            isEnable = typedArray.getBoolean(3, true);
            isNumber = typedArray.getBoolean(5, false);
            numberdecimal = typedArray.getBoolean(15, false);
            isShowSfm = typedArray.getBoolean(11, false);
            showText = typedArray.getString(16);
            textType = typedArray.getInt(19, 0);
            selectMode = typedArray.getInt(6, SELECT_MODE_NONE);
            showcontent = typedArray.getBoolean(7, false);
            ellipsize = typedArray.getBoolean(2, false);
            isVertical = typedArray.getBoolean(14, false);
            isHideTitle = typedArray.getBoolean(4, false);
            // The current field value, 14, serves as the default, so a missing attribute leaves
            // the size unchanged.
            textsize = typedArray.getInteger(18, textsize);
            isShowSearch = typedArray.getBoolean(10, false);
            isImportent = typedArray.getBoolean(9, false);
        } finally {
            typedArray.recycle();
        }

    }


    /**
     * Flips the icon state stored in the tag. Tag "0" (content present) clears both text views and
     * sets "1". Read-only mode then shows the down arrow, while edit mode hides the icon. Tag "1"
     * restores "0", and in mode 0 it shows the delete icon and calls the right-icon listener
     * again.
     */
    private void setRight() {
        if (imgRight.getTag().equals("0")) {
            imgRight.setTag("1");
            txtShowItemContent.setText("");
            etItemContent.setText("");
            if (showcontent) {
                imgRight.setImageDrawable(getResources().getDrawable(R.mipmap.ic_option_down_gray));
            } else {
                imgRight.setVisibility(GONE);
            }
        } else {
            imgRight.setTag("0");
            if (selectMode == SELECT_MODE_NONE) {
                imgRight.setImageDrawable(getResources().getDrawable(R.mipmap.ic_delete_gray));
                if (onClickRightImgListener != null) {
                    onClickRightImgListener.onClickRightImg();
                }
            }
        }
    }

    /**
     * 设置可点击的区域的点击监听
     */
    public void setLayoutItemContentOnClickListener(OnClickListener clickListener) {
        // Replaces the content-area handler that initView installs for picker modes, so the
        // built-in picker opening no longer runs.
        layoutItemContent.setOnClickListener(clickListener);
    }


    /**
     * 自定义的底部弹出菜单
     */
    private void initCustomPickerDialog(Context context) {
        // The selection is forwarded only when an item-select listener exists, and the content
        // area is made clickable again before the callback runs.
        optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (onPickerDialogItemSelectListener != null) {
                    layoutItemContent.setClickable(true);
                    onPickerDialogItemSelectListener.onItemSelect(options1, options2, options3, v);
                }
            }
        })
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView btnSubmit = (TextView) v.findViewById(R.id.tv_option_finish);
                        btnSubmit.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Pressing the custom finish button delivers the current wheel
                                // positions to onOptionsSelect through returnData, then closes the
                                // dialog.
                                optionsPickerView.returnData();
                                optionsPickerView.dismiss();
                            }
                        });

                    }
                })
                .isDialog(true)  //设置出现的是对话框还是其他
                .setCyclic(false, false, false)   //设置是否需要循环
                .build();

        // getDialog is non-null here because isDialog(true) was set. The container is narrowed to
        // the screen width minus 30dp and anchored at the bottom. For example, a 1080px screen at
        // density 3 gives 1080 - 90 = 990px.
        Dialog dialog = optionsPickerView.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    UIUtil.getScreenWidth(context) - DimenUtil.dip2px(context, 30), ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePickViewDialog(Context context) {
        // With this flag set, the picker shows six unlabelled columns from year down to second.
        // Otherwise it shows only year, month and day, with the labels 年, 月 and 日 and a slightly
        // larger text size.
        if (isShowSfm) {
            //时间选择器
            timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A chosen date is forwarded only when a time listener exists. The same
                    // listener also gates opening the picker from the content area.
                    if (onTimePickViewListener != null) {
                        layoutItemContent.setClickable(true);
                        onTimePickViewListener.onTimePickSelect(date, v);
                    }
                }
            }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    final TextView btnSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    btnSubmit.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            timePickerView.returnData();
                            timePickerView.dismiss();
                        }
                    });
                }
            })
                    .setContentTextSize(18)
                    .setType(new boolean[]{true, true, true, true, true, true})
                    .setLabel("", "", "", "", "", "")
                    .setLineSpacingMultiplier(1.3f)
                    .isCenterLabel(false)
                    .setDividerColor(getResources().getColor(R.color.white_feedback))
                    .isCyclic(true)
                    .isDialog(true)
                    .build();
        } else {
            //时间选择器
            timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (onTimePickViewListener != null) {
                        layoutItemContent.setClickable(true);
                        onTimePickViewListener.onTimePickSelect(date, v);
                    }
                }
            }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    final TextView btnSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    btnSubmit.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            timePickerView.returnData();
                            timePickerView.dismiss();
                        }
                    });
                }
            })
                    .setContentTextSize(19)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setLineSpacingMultiplier(1.3f)
                    .isCenterLabel(false)
                    .setDividerColor(getResources().getColor(R.color.white_feedback))
                    .isCyclic(true)
                    .isDialog(true)
                    .build();
        }
        // Unlike the options picker, the time dialog container spans the full width with zero side
        // margins and slides in from the bottom.
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;

            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * 更新列表数据
     */
    public void notifyDataSetChanged(List<T> datas) {
        // Copies the items into the field's own list before handing that list to the picker, so
        // later changes to the caller's list do not reach the picker. A null argument makes addAll
        // throw NullPointerException.
        dataList.clear();
        dataList.addAll(datas);
        optionsPickerView.setPicker(dataList);
    }


    /**
     * 设置选中的位置
     */
    public void setSelectedPosition(int position) {
        // Positions outside the current list are ignored. For example, with 3 items, position 3 or
        // -1 leaves the selection unchanged.
        if (position >= 0 && position < dataList.size()) {
            optionsPickerView.setSelectOptions(position);
        }
    }


    /**
     * 设置图标点击监听
     */
    public void setOnClickRightImgListener(OnClickRightImgListener onClickRightImgListener) {
        this.onClickRightImgListener = onClickRightImgListener;
    }

    /**
     * 设置底部弹窗的监听
     */
    public void setOnPickerDialogItemSelectListener(OnPickerDialogItemSelectListener onPickerDialogItemSelectListener) {
        this.onPickerDialogItemSelectListener = onPickerDialogItemSelectListener;
    }

    /**
     * 设置时间选择的监听
     */
    public void setOnTimePickViewListener(OnTimePickViewListener onTimePickViewListener) {
        this.onTimePickViewListener = onTimePickViewListener;
    }


    /**
     * 底部弹窗文本过滤
     */
    public void setListener(OnPickDialogFilterListener listener) {
        this.listener = listener;
    }

    public OnPickerEmptySelectListener getOnPickerEmptySelectListener() {
        return onPickerEmptySelectListener;
    }

    /**
     * 无数据的点击事件
     */
    public void setOnPickerEmptySelectListener(OnPickerEmptySelectListener onPickerEmptySelectListener) {
        this.onPickerEmptySelectListener = onPickerEmptySelectListener;
    }

    /**
     * 单选弹窗接口
     */
    public interface OnSingleDialogListener {
        void onItemSelect(int options, View v);
    }

    /**
     * 多选弹窗接口
     */
    public interface OnMultiSelectDialogListener {
        boolean isNeedShowDialog();

        void onFinishSelect();
    }

    /**
     * 底部弹窗选择接口
     */
    public interface OnPickerDialogItemSelectListener {
        /**
         * Checked on every tap in single mode. Returning false stops the picker and the empty-data
         * handling from running.
         */
        boolean isNeedShowDialog();

        void onItemSelect(int options1, int options2, int options3, View v);
    }

    /**
     * 无数据选择接口
     */
    public interface OnPickerEmptySelectListener {
        void showEmpty(View v);
    }

    /**
     * 时间选择接口
     */
    public interface OnTimePickViewListener {
        void onTimePickSelect(Date date, View v);
    }

    /**
     * 底部弹窗文本过滤接口
     */
    public interface OnPickDialogFilterListener {
        void filter(String content);

        void cancel();
    }

    public String getEditTextContent() {
        // Reads from whichever view showcontent currently makes visible.
        if (showcontent) {
            return txtShowItemContent.getText().toString();
        }
        return etItemContent.getText().toString();
    }

    /**
     * 设置图标点击接口
     */
    public interface OnClickRightImgListener {
        void onClickRightImg();
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
        // In read-only mode the tag and icon are set here by hand, because no text watcher runs
        // there. Empty text sets tag "1" and the down arrow, so the next icon tap does nothing. In
        // edit mode, setText fires the watcher when one is registered.
        if (showcontent) {
            if (!AppUtil.isEmpty(showText)) {
                imgRight.setTag("0");
                if (selectMode == SELECT_MODE_NONE) {
                    imgRight.setImageResource(R.mipmap.ic_delete_gray);
                }
            } else {
                imgRight.setTag("1");
                imgRight.setImageResource(R.mipmap.ic_option_down_gray);
            }
            txtShowItemContent.setText(showText);
        } else {
            etItemContent.setText(showText);
            // Only the integer input type is reapplied after the text changes; the decimal type is
            // not reset here.
            if (isNumber) {
                etItemContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
        layoutItemContent.setClickable(enable);
        etItemContent.setEnabled(isEnable);

        etItemContent.setFocusable(isEnable);

        etItemContent.setClickable(isEnable);

        etItemContent.setInterceptEvent(isEnable);
        imgRight.setEnabled(isEnable);
        // Disabling hides the right icon as well as blocking input, and re-enabling shows it again
        // regardless of whether there is content.
        imgRight.setVisibility(isEnable ? VISIBLE : GONE);
    }

    public void setEnable(boolean enable, int color) {
        isEnable = enable;
        layoutItemContent.setClickable(enable);
        etItemContent.setEnabled(isEnable);

        etItemContent.setFocusable(isEnable);

        etItemContent.setClickable(isEnable);

        etItemContent.setInterceptEvent(isEnable);
        // Same as setEnable, but it also sets the given text color on both content views.
        etItemContent.setTextColor(color);
        txtShowItemContent.setTextColor(color);
        imgRight.setEnabled(isEnable);
        imgRight.setVisibility(isEnable ? VISIBLE : GONE);
    }

    /**
     * Type 0 uses the normal typeface and any other value uses bold, the same rule initView
     * applies.
     */
    public void setTextType(int type) {
        textType = type;
        //设置加粗处理
        if (textType == 0) {
            etItemContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            txtShowItemContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            etItemContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            txtShowItemContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public void setShowcontent(boolean showcontent) {
        // Only the visibility of the two content views changes. Any text in the hidden view is
        // kept.
        this.showcontent = showcontent;
        txtShowItemContent.setVisibility(showcontent ? VISIBLE : GONE);
        etItemContent.setVisibility(showcontent ? GONE : VISIBLE);
    }

    public void setTvItemName(String tvItemName) {
        // Empty names are ignored, so the previous title stays.
        if (!AppUtil.isEmpty(tvItemName)) {
            this.tvItemName.setText(tvItemName);
        }
    }

    public String getTvItemname() {
        return tvItemName.getText().toString();
    }

    public void setLayoutDrawable(Drawable drawable) {
        // A null drawable is ignored rather than clearing the background.
        if (drawable != null) {
            layoutItemContent.setBackground(drawable);
        }
    }

    public void setWeight(float weightName, float weightContent) {
        // Only horizontal rows are changed. Zero widths with weights split the leftover space, so
        // weights 1 and 2 give the title one third and the content two thirds, after the 10dp and
        // 5dp start margins.
        if (!isVertical) {
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, weightName);
            layoutParams.setMargins(DisplayUtil.dpTopx(10), 0, 0, 0);
            tvItemName.setLayoutParams(layoutParams);
            LayoutParams layoutParams1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, weightContent);
            layoutParams1.setMargins(DisplayUtil.dpTopx(5), 0, 0, 0);
            layoutItemContent.setLayoutParams(layoutParams1);
        }
    }

    public void setFormPadding() {
        // Reuses the existing params, so any other margins are overwritten: left and bottom become
        // 10dp and top and right become 0. The content also gets 10dp of vertical padding.
        LayoutParams layoutParams = (LayoutParams) layoutItemContent.getLayoutParams();

        layoutParams.setMargins(DisplayUtil.dpTopx(10), 0, 0, DisplayUtil.dpTopx(10));

        layoutItemContent.setPadding(0, DisplayUtil.dpTopx(10), 0, DisplayUtil.dpTopx(10));

        layoutItemContent.setLayoutParams(layoutParams);
    }

    /**
     * 设置文字大小，单位sp
     */
    public void setTextSize(int textSize) {
        // The size is applied in sp to the title and both content views, and the textsize field is
        // left unchanged.
        etItemContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        txtShowItemContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * 设置是否是必要填写的
     */
    public void setImportant(boolean isImportent) {
        this.isImportent = isImportent;
        // Shows or hides the required-field marker straight away, unlike the attribute path, which
        // can only show it.
        tvImportentText.setVisibility(this.isImportent ? VISIBLE : GONE);
    }

    /**
     * 设置是否隐藏右侧图标
     */
    public void setImgRight(boolean showRight) {
        imgRight.setVisibility(showRight ? GONE : VISIBLE);
    }

}
