/*
 * Builds a form row with a title, a text box, an optional required-field dot, a trailing image and
 * a bottom line, and either lets the user type or opens a picker when the row is tapped. Every
 * constructor reads styled attributes in initAttribute and then calls initView. initView builds an
 * options or date picker dialog as selectMode requires, inflates layout_option and applies the
 * values read. Typed text, picker choices, search text and clicks reach callers through the nested
 * listener interfaces, kept in fields. A tap on a single-choice row opens the list only after
 * notifyDataSetChanged has filled dataList, and setDateRange rebuilds the date picker with new
 * bounds.
 */
package com.alvivik.jxyhsystem.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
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
import com.alvivik.jxyhsystem.util.dialoghelper.CustomClickDialog;
import com.superrecycleview.superlibrary.utils.DimenUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * T is the item type held in dataList and handed to the options picker.
 */
public class OptionLayout<T> extends LinearLayout {
    /**
     * 是否隐藏标题
     */
    private boolean isHideTitle = false;
    /**
     * 是否隐藏向右箭头
     */
    private boolean isHideRightArrow = false;
    /**
     * 是否需要必填内容
     */
    private boolean isImportant = false;
    /**
     * 主编辑框 字体颜色
     */
    private int editTextcolor = Color.parseColor("#DA942F");
    /**
     * 标题字体颜色
     */
    private int titleTextColor = Color.parseColor("#999999");
    /**
     * Title shown in textTitle; when it is empty the layout's own title text is kept.
     */
    private String strTitle;
    private String editHint;
    /**
     * Starts as the gray arrow, but initAttribute replaces it with the right-icon attribute, which
     * is null when that attribute is absent; showRightImage then supplies the gray arrow itself.
     */
    private Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_right_gray_arrow);
    /**
     * 0 aligns the text box right, 1 centers it, 2 aligns it left with a 10dp margin; any other
     * value keeps the layout's own alignment.
     */
    private int gravity = 0;
    /**
     * Applied in sp units, like titleSize.
     */
    private int textsize = 13;//主字体大小
    private int titleSize = 14;//标题字体大小
    private int selectMode = 0;//默认无选择模式
    private int timeSize = 19;//日期字体大小
    /**
     * Top and bottom padding of the background row in dp, passed through DisplayUtil.dpTopx;
     * horizontal padding is fixed at 5.
     */
    private int paddingtop = 10;
    private int paddingbottom = 10;
    /**
     * 1 allows whole numbers and 2 allows decimals; the default -1 and any other value keep the
     * input type set in layout_option.
     */
    private int inputType = -1;
    /**
     * Only used when inputType is 2.
     */
    private int decimaldigits = 0;//限定小数点位数 0 不限制
    //日期选择模式
    private int timeMode = 0;
    //单选列表模式
    private int singleSelectMode = 0;
    /**
     * 隐藏下方细线
     */
    private boolean hideBottomView = false;
    /**
     * 是否设置加粗
     */
    private boolean isBlod = false;
    /**
     * 背景图片
     */
    private Drawable bgDrawable;
    /**
     * 设置是否循环
     */
    private boolean isTimeCycle = true;
    /**
     * 设置右边的图标
     */
    private Drawable drawableRight;
    /*
     * 是否不能点击
     * */
    private boolean isSetUnable = false;

    //选择模式
    private static final int SELECT_MODE_NONE = 0;//默认模式，可自由编辑
    private static final int SELECT_MODE_SINGLE = 1;//单选模式
    private static final int SELECT_MODE_MULTI = 2;//多选模式
    private static final int SELECT_MODE_TIME = 3;//日期选择
    /**
     * Besides forwarding clicks, this mode also makes initView build the options picker, as
     * SELECT_MODE_SINGLE does.
     */
    private static final int NONE_CLICK = 4;//不可编辑，点击时回调 OnItemClickListener
    /**
     * The row click handler in initView has no branch for this value or SELECT_MODE_MULTI, so rows
     * in these modes keep the text box disabled and react to no click.
     */
    private static final int SELECT_MODE_OPTION = 5;//List选择模式

    /**
     * Kept from initView so setDateRange can rebuild the time picker later.
     */
    private Context mContext;
    private LinearLayout contentView;
    /**
     * Built in initView only for SELECT_MODE_SINGLE and NONE_CLICK; null in other modes.
     */
    private OptionsPickerView optionsPickerView;
    /**
     * Built in initView for SELECT_MODE_TIME and rebuilt by each setDateRange call.
     */
    private TimePickerView timePickerView;
    private LinearLayout contentLayout;
    private LinearLayout editLayout;
    private TextView textTitle;
    /**
     * setInterceptEvent is set true for free-entry rows and false for picker rows, and several
     * setters below flip it again.
     */
    private NoInterceptEventEditText editText;
    private ImageView arrowImg;
    private LinearLayout bgLayout;
    private View bottomView;
    /**
     * Items for the options picker; replaced as a whole by notifyDataSetChanged, and whether it is
     * empty decides what a single-choice click does.
     */
    private List<T> dataList = new ArrayList<>();
    private OnPickerEmptySelectListener onPickerEmptySelectListener;
    private OnIvClickListener onIvClickListener;
    private TextView textPoint;

    public void setOnSearchClickListener(OnSearchClickListener searchClickListener) {
        this.onSearchClickListener = searchClickListener;
    }

    public void setOnTextWatcherListener(OnTextWatcherListener textWatcherListener) {
        this.onTextWatcherListener = textWatcherListener;
    }

    public void setOnTimePickViewListener(OnTimePickViewListener timePickViewListener) {
        this.onTimePickViewListener = timePickViewListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public void setOnIvClickListener(OnIvClickListener ivClickListener) {
        this.onIvClickListener = ivClickListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener selectListener) {
        this.onItemSelectListener = selectListener;
    }

    public OnPickerEmptySelectListener getOnPickerEmptySelectListener() {
        return onPickerEmptySelectListener;
    }

    public void setOnPickerEmptySelectListener(OnPickerEmptySelectListener onPickerEmptySelectListener) {
        this.onPickerEmptySelectListener = onPickerEmptySelectListener;
    }

    private OnItemClickListener onItemClickListener;
    private OnItemSelectListener onItemSelectListener;
    private OnSearchClickListener onSearchClickListener;
    private OnTextWatcherListener onTextWatcherListener;
    /**
     * 时间选择监听
     */
    private OnTimePickViewListener onTimePickViewListener;

    /**
     * Range bounds for the date picker; both null when initView first builds it, and set together
     * by setDateRange.
     */
    private Calendar startCalendar = null;
    private Calendar endCalendar = null;

    /**
     * Uses attribute defaults only, since initAttribute reads from a null attribute set.
     */
    public OptionLayout(Context context) {
        super(context);
        initAttribute(context, null);
        initView(context);
    }

    /**
     * Fields assigned here override what initAttribute read and must be set before initView, which
     * reads them to build the picker and style the row. For example, selectMode 3 here makes
     * initView build the date picker.
     */
    public OptionLayout(Context context,int selectMode,int inputType,int decimaldigits,int gravity
            ,boolean isHideTitle,boolean hideBottomView,boolean isHideRightArrow,int textsize,int editTextcolor){
        super(context);
        initAttribute(context, null);
        this.selectMode = selectMode;
        this.inputType = inputType;
        this.decimaldigits = decimaldigits;
        this.gravity = gravity;
        this.isHideTitle = isHideTitle;
        this.hideBottomView = hideBottomView;
        this.isHideRightArrow = isHideRightArrow;
        this.textsize = textsize;
        this.editTextcolor = editTextcolor;
        initView(context);

    }
    /**
     * Same as the previous constructor but leaves decimaldigits at 0, so a decimal input type gets
     * no digit limit.
     */
    public OptionLayout(Context context,int selectMode,int inputType,int gravity
            ,boolean isHideTitle,boolean hideBottomView,boolean isHideRightArrow,int textsize,int editTextcolor){
        super(context);
        initAttribute(context, null);
        this.selectMode = selectMode;
        this.inputType = inputType;
        this.gravity = gravity;
        this.isHideTitle = isHideTitle;
        this.hideBottomView = hideBottomView;
        this.isHideRightArrow = isHideRightArrow;
        this.textsize = textsize;
        this.editTextcolor = editTextcolor;
        initView(context);

    }

    /**
     * Only the mode and arrow visibility are set, so other values stay as initAttribute left them;
     * selectMode 1 or 4 here builds the default options picker, because singleSelectMode stays 0.
     */
    public OptionLayout(Context context,int selectMode,boolean isHideRightArrow){
        super(context);
        initAttribute(context, null);
        this.selectMode = selectMode;
        this.isHideRightArrow = isHideRightArrow;
        initView(context);
    }


    public OptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttribute(context, attrs);//获取自定义属性
        initView(context);
    }

    public OptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute(context, attrs);//获取自定义属性
        initView(context);
    }

    /**
     * Reads each custom attribute by its position in the R.styleable.OptionLayout array, passing
     * the current field value as default so initializer values survive when an attribute is
     * absent. The exceptions are selectMode, strTitle, editHint, bgDrawable, rightDrawable and
     * drawableRight, whose defaults are 0 or null and so overwrite those fields.
     */
    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OptionLayout, 0, 0);
        if (typedArray == null) {
            return;
        }
        try {
            //选择模式
            selectMode = typedArray.getInt(16, 0);
            //标题
            strTitle = typedArray.getString(21);
            //编辑框提示语
            editHint = typedArray.getString(3);
            //是否隐藏箭头
            isHideRightArrow = typedArray.getBoolean(7, isHideRightArrow);
            //是否隐藏标题
            isHideTitle = typedArray.getBoolean(8, isHideTitle);
            //编辑框字体颜色
            editTextcolor = typedArray.getColor(6, editTextcolor);
            //标题字体颜色
            titleTextColor = typedArray.getColor(23,titleTextColor);
            //输入框显示位置
            gravity = typedArray.getInt(2, gravity);
            //背景
            bgDrawable = typedArray.getDrawable(1);
            //输入框字体大小
            textsize = typedArray.getInteger(4, textsize);
            //标题字体大小
            titleSize = typedArray.getInteger(22,titleSize);
            //右边箭头图标
            rightDrawable = typedArray.getDrawable(14);
            //背景 paddingtop
            paddingtop = typedArray.getInteger(13,paddingtop);
            //背景 paddingbottom
            paddingbottom = typedArray.getInteger(12,paddingbottom);
            //日期模式
            timeMode = typedArray.getInteger(19,timeMode);
            //单选列表模式
            singleSelectMode = typedArray.getInteger(17,singleSelectMode);
            //日期字体大小
            timeSize = typedArray.getInteger(20,timeSize);
            //输入格式
            inputType = typedArray.getInt(0,inputType);
            //小数点位数
            decimaldigits = typedArray.getInteger(5,decimaldigits);
            //右边的drawable
            drawableRight = typedArray.getDrawable(15);
            //隐藏底部线
            hideBottomView = typedArray.getBoolean(10,hideBottomView);
            //内容是否加粗
            isBlod = typedArray.getBoolean(9,isBlod);
            //是否展示循环
            isTimeCycle = typedArray.getBoolean(18,isTimeCycle);
            //是否展示必填小点 isImportant
            isImportant = typedArray.getBoolean(11,isImportant);
        } finally {
            // Returns the TypedArray to the framework even if a read throws; it must not be used
            // afterwards.
            typedArray.recycle();
        }
    }

    /**
     * Order matters: the pickers are built first from selectMode, singleSelectMode and timeMode,
     * then the layout is inflated and the stored values are applied to its child views. Setters
     * such as setSelectMode do not repeat this work.
     */
    private void initView(Context context) {
        mContext = context;
        if(selectMode == SELECT_MODE_SINGLE || selectMode == NONE_CLICK){
            initCustomPickerDialog(mContext);
        }else if(selectMode == SELECT_MODE_TIME){
            //选择时间
            initTimePickViewDialog(mContext);

        }
        // Inflated without a parent and added with full width and wrapped height, so the row's
        // height follows its content.
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_option, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(contentView, layoutParams);
        textTitle = contentView.findViewById(R.id.text_title_name);
        editLayout = contentView.findViewById(R.id.lin_edit_content);
        editText = contentView.findViewById(R.id.edit_content);
        arrowImg = contentView.findViewById(R.id.img_opstion);
        contentLayout = contentView.findViewById(R.id.lin_content_layout);
        bgLayout = contentView.findViewById(R.id.lin_option_bg);
        bottomView = contentView.findViewById(R.id.view_option_bottom);
        textPoint = contentView.findViewById(R.id.text_import_point);
        // A background drawable hides the bottom line here, but the hideBottomView check just
        // after sets visibility in both branches, so that flag decides the final state; with a
        // background and hideBottomView false the line ends up visible.
        if (bgDrawable != null){
            bgLayout.setBackground(bgDrawable);
            bottomView.setVisibility(GONE);
        }else{
            bottomView.setVisibility(VISIBLE);
        }
        if(hideBottomView){
            bottomView.setVisibility(GONE);
        }else {
            bottomView.setVisibility(VISIBLE);
        }
        // With the default values 10 and 10, the row gets 10dp top and bottom padding and 5dp on
        // each side.
        bgLayout.setPadding(DisplayUtil.dpTopx(5),DisplayUtil.dpTopx(paddingtop),DisplayUtil.dpTopx(5),DisplayUtil.dpTopx(paddingbottom));

        if(isImportant){
            textPoint.setVisibility(VISIBLE);
        }
        //调整内容布局 居中，居左，居右
        switch (gravity) {
            case 0:
                editLayout.setGravity(Gravity.RIGHT | Gravity.CENTER);
                editText.setGravity(Gravity.RIGHT|Gravity.CENTER);
                break;
            case 1:
                editLayout.setGravity(Gravity.CENTER);
                editText.setGravity(Gravity.CENTER);
                break;
            // Only left alignment also gives the text box a 10dp left margin.
            case 2:
                editLayout.setGravity(Gravity.LEFT|Gravity.CENTER);
                editText.setGravity(Gravity.LEFT|Gravity.CENTER);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText.getLayoutParams();
                params.leftMargin = DisplayUtil.dpTopx(10);
                editText.setLayoutParams(params);
                break;
        }
        if (isHideTitle) {
            textTitle.setVisibility(View.GONE);
        }
        // This may set null; showRightImage at the end of initView then supplies the gray arrow
        // when no icon attribute was given.
        arrowImg.setImageDrawable(rightDrawable);
        if (isHideRightArrow) {
            arrowImg.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(strTitle)) {
            textTitle.setText(strTitle);
        }
        editText.setTextColor(editTextcolor);
        // Sizes are treated as sp, so textsize 13 becomes 13sp.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,textsize);
        textTitle.setTextColor(titleTextColor);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,titleSize);
        if(isBlod){
            editText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        }
        if(drawableRight != null){
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());//必须设置图片大小，否则不显示
            editText.setCompoundDrawables(null, null, drawableRight, null);
            editText.setCompoundDrawablePadding(DisplayUtil.dpTopx(2));//设置图片和text之间的间距
        }
        // Example: inputType 2 with decimaldigits 2 installs a PointLengthFilter limited to two
        // decimal places; setFilters takes the whole array, so it replaces any filters the text
        // box already had.
        if(inputType == 1){
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if(inputType == 2){
            editText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            if (decimaldigits > 0) {
                PointLengthFilter pointLengthFilter = new PointLengthFilter();
                pointLengthFilter.setSetlimit(true);
                pointLengthFilter.setDecimaldigits(decimaldigits);//限制小数点后位数
                editText.setFilters(new InputFilter[]{pointLengthFilter});//输入框添加过滤器
            }
        }
        if(!TextUtils.isEmpty(editHint)){
            editText.setHint(editHint);
        }

        // Free-entry mode: the text box takes input, and the trailing image forwards its clicks to
        // onIvClickListener.
        if (selectMode == SELECT_MODE_NONE) {
            editText.setInterceptEvent(true);
            editText.setEnabled(true);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reapplies the configured color on every edit, so typing undoes an earlier
                    // setEditColor call.
                    editText.setTextColor(editTextcolor);
                    showRightImage(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Receives the full text after each change, including changes made through
                    // setEditText.
                    if (onTextWatcherListener != null) {
                        onTextWatcherListener.afterTextChanged(s.toString());
                    }
                }
            });
            arrowImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onIvClickListener != null) {
                        onIvClickListener.onClick(v);
                    }
                }
            });
        } else {
            // Picker and click-only modes disable the text box; choices are made through the click
            // listener on contentLayout.
            editText.setInterceptEvent(false);
            editText.setEnabled(false);
            contentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectMode is read at click time, so setSelectMode changes which branch runs
                    // without replacing this listener.
                    if (selectMode == SELECT_MODE_SINGLE) {
                        if (isSetUnable == false) {
                            // With no data the click goes to onPickClickListener first, then to
                            // onPickerEmptySelectListener, and a no-data toast appears only when
                            // both are unset.
                            if (dataList.isEmpty()) {
                                if (onPickClickListener != null) {
                                    onPickClickListener.onClick(v);
                                } else {
                                    if (onPickerEmptySelectListener != null) {
                                        onPickerEmptySelectListener.showEmpty(v);
                                    } else {
                                        AppUtil.toast(mContext, "暂无数据");
                                    }
                                }
                            } else {
                                optionsPickerView.show();
                            }
                        }
                    }else if (selectMode == SELECT_MODE_TIME) {
                        // The date picker opens only when a time listener is registered and the
                        // picker was built.
                        if (onTimePickViewListener != null && timePickerView != null) {
                            timePickerView.show();
                        }
                    }else if(selectMode == NONE_CLICK){
                        if(onItemClickListener != null){
                            onItemClickListener.onClick(v);
                        }
                    }
                }
            });
        }
        // Sets the starting trailing image for whatever text the box already holds.
        showRightImage(editText.getText().toString());
    }

    /**
     * Uses rightDrawable when one is set; otherwise both remaining branches load the same gray
     * arrow, so the text passed in does not change the image.
     */
    private void showRightImage(String s) {
        if (rightDrawable != null){
            arrowImg.setImageDrawable(rightDrawable);
        }else if (!TextUtils.isEmpty(s)) {
            arrowImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_right_gray_arrow));
        } else {
            arrowImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_right_gray_arrow));
        }

    }

    private OnPickClickListener onPickClickListener;

    public void setOnPickClickListener(OnPickClickListener onPickClickListener) {
        this.onPickClickListener = onPickClickListener;
    }

    /**
     * Builds the options picker as a bottom dialog; a confirmed choice reaches
     * onItemSelectListener as three option indexes.
     */
    private void initCustomPickerDialog(Context context) {
        // Value 2 builds the search picker. Any other value builds the default picker, so
        // optionsPickerView is set before the getDialog call below.
        if(singleSelectMode != 2){
            optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3, View v) {
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelect(options1, option2, option3, v);
                    }
                }
            }).setOutSideCancelable(true)
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView textView = v.findViewById(R.id.tv_option_finish);
                            textView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // optionsPickerView is read at click time, after build has
                                    // returned and the field is assigned, so the finish button can
                                    // hand the current wheel choice to the select listener before
                                    // closing.
                                    optionsPickerView.returnData();
                                    optionsPickerView.dismiss();
                                }
                            });
                        }
                    })
                    .isDialog(true)
                    .setCyclic(false, false, false)
                    .build();
        }else if(singleSelectMode == 2){
            optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3, View v) {
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelect(options1, option2, option3, v);
                    }
                }
            }).setOutSideCancelable(true)
                    .setLayoutRes(R.layout.pickerview_top_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView textSure = v.findViewById(R.id.text_picker_single_sure);
                            textSure.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    optionsPickerView.returnData();
                                    optionsPickerView.dismiss();
                                }
                            });
                            v.findViewById(R.id.text_picker_single_cancel).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel only closes the dialog, so no choice is reported.
                                    optionsPickerView.dismiss();
                                }
                            });
                            // This search box comes from the picker layout and shadows the row's
                            // own editText field.
                            final NoInterceptEventEditText editText = v.findViewById(R.id.edit_input_text);
                            editText.setInterceptEvent(true);
                            editText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Each change sends the whole search text to
                                    // onSearchClickListener.
                                    if(onSearchClickListener != null){
                                        onSearchClickListener.onSearch(s.toString());
                                    }

                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                        }
                    })
                    .isDialog(true)
                    .setCyclic(false, false, false)
                    .build();
        }
        // Sizes the dialog content: the search picker spans the full screen width and the other
        // picker is 30dp narrower; both sit at the bottom and slide in.
        Dialog mDialog = optionsPickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params;
            if(singleSelectMode == 2){
                params = new FrameLayout.LayoutParams(UIUtil.getScreenWidth(context),
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
            }else{
                // Example: on a 1080px-wide screen where 30dp is 90px, the container is 990px
                // wide.
                params = new FrameLayout.LayoutParams(UIUtil.getScreenWidth(context) - DimenUtil.dip2px(context,30),
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
            }
            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * Chooses which wheels to show from timeMode; the six flags follow the label order year,
     * month, day, hour, minute, second.
     */
    private void initTimePickViewDialog(Context context) {
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        // 0 shows year, month and day; 1 adds hour and minute; 2 adds seconds; 3 shows only the
        // year. Any other value keeps the year-month-day default set above.
        if(timeMode == 0){
            type = new boolean[]{true, true, true, false, false, false};
        }else if(timeMode == 1){
            type = new boolean[]{true, true, true, true, true, false};
        }else if(timeMode == 2){
            type = new boolean[]{true, true, true, true, true, true};
        }else if(timeMode == 3){
            type = new boolean[]{true, false, false, false, false, false};
        }
        // Built with the current startCalendar and endCalendar, both null on the first build from
        // initView; setDateRange rebuilds the picker so a range takes effect.
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(onTimePickViewListener != null){
                    onTimePickViewListener.onTimePickSelect(date,v);
                }
            }
        }).setContentTextSize(timeSize).setType(type).setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.3f)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.white_feedback))
                .isDialog(true)
                .isCyclic(isTimeCycle)  // 设置时间是否能无限循环
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView textView = v.findViewById(R.id.tv_finish);
                        textView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheels' date to onTimeSelect, which
                                // forwards it only when onTimePickViewListener is set.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                    }
                })
                .setRangDate(startCalendar, endCalendar)
                .build();
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            // Zero side margins let the date dialog span the full width, unlike the narrower
            // default options picker.
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    public int getSelectMode() {
        return selectMode;
    }

    /**
     * Changes only the mode field: no picker is built and the text box's state and listeners stay
     * as initView set them, so switching from 0 to 1, for example, adds no row click listener and
     * builds no options picker.
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public String getTitleName() {
        return strTitle;
    }
    /**
     * Sets the intercept flag and cursor visibility together; the enabled state is left unchanged.
     */
    public void setFoucus(boolean Foucus){
        editText.setInterceptEvent(Foucus);
        editText.setCursorVisible(Foucus);
    }

    public void setTitleText(String titleText) {
        if (!TextUtils.isEmpty(titleText)) {
            textTitle.setText(titleText);
        }
    }

    /**
     * Returns the title's current text, or an empty string when it has none.
     */
    public String getTitleText() {
        if(!TextUtils.isEmpty(textTitle.getText().toString())){
            return textTitle.getText().toString();
        }else{
            return "";
        }
    }

    /**
     * Empty or null hints are ignored, keeping the current hint.
     */
    public void setEditHintText(String editText) {
        if (!TextUtils.isEmpty(editText)) {
            this.editText.setHint(editText);
        }
    }

    public String getEditHintText() {
        CharSequence hint = this.editText.getHint();
        return hint == null ? "" : hint.toString();
    }

    /**
     * Empty or null text clears the box; non-empty text also restores editTextcolor, overriding
     * setEditColor. In free-entry mode the built-in watcher fires as well, so
     * onTextWatcherListener sees the new value.
     */
    public void setEditText(String editText) {
        if(!TextUtils.isEmpty(editText)){
            this.editText.setText(editText);
            this.editText.setTextColor(editTextcolor);
        }else{
            this.editText.setText("");
        }
        showRightImage(editText);
    }

    public String getEditText(){
        return this.editText.getText().toString();
    }

    /**
     * Lasts until setEditText with non-empty text, or typing in free-entry mode, resets the color.
     */
    public void setEditColor(int color){
        this.editText.setTextColor(color);
    }

    /**
     * Adds this watcher next to the built-in one instead of replacing it.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public interface OnItemClickListener {
        void onClick(View view);
    }

    public interface OnIvClickListener {
        void onClick(View view);
    }

    /**
     * option1 is the index into the list last passed to notifyDataSetChanged.
     */
    public interface OnItemSelectListener {
        void onItemSelect(int option1, int option2, int option3, View v);
    }

    public interface OnSearchClickListener{
        void onSearch(String searchText);
    }

    public interface OnTextWatcherListener{
        void afterTextChanged(String editText);
    }

    public interface OnTimePickViewListener{
        void onTimePickSelect(Date date, View v);
    }

    /**
     * Called on a single-choice click with no data when onPickClickListener is unset.
     */
    public interface OnPickerEmptySelectListener {
        void showEmpty(View view);

    }

    /**
     * Takes priority over OnPickerEmptySelectListener when the list is empty.
     */
    public interface OnPickClickListener {
        void onClick(View view);
    }

    public interface MultipleChoiceListener {
        void onSingleSelect(int selectState, View condtionlis);
    }

    /*
    * 刷新列表数据
    * */
    public void notifyDataSetChanged(List<T> list) {
        // Copies list into dataList, so later changes to the caller's list are not seen, and hands
        // dataList to the picker. list must be non-null, and optionsPickerView exists only when
        // selectMode was 1 or 4 at construction. An empty list sends later clicks down the no-data
        // path.
        dataList.clear();
        dataList.addAll(list);
        optionsPickerView.setPicker(dataList);
    }

    /**
     * A null key listener stops typing; the text then shows on one line, cut with an ellipsis at
     * the end.
     */
    public void setEllipsize() {
        editText.setKeyListener(null);
        editText.setSingleLine();//设置单行模式
        editText.setEllipsize(TextUtils.TruncateAt.END);
    }

    /*
    * 设置不让手动输入
    * */
    public void setEditTextUnable() {
        // Only flips the intercept flag; enabled state and cursor stay as they are.
        editText.setInterceptEvent(false);
    }
    /*
    * 设置允许手动输入
    * */
    public void setEditTextAble() {
        editText.setInterceptEvent(true);
    }

    /**
     * Rebuilds the date picker with the new bounds whatever the mode; in SELECT_MODE_TIME the next
     * row click opens this new picker. Either bound may be null, as on the first build.
     */
    public void setDateRange(Calendar startDate, Calendar endDate){
        this.startCalendar = startDate;
        this.endCalendar = endDate;
        initTimePickViewDialog(mContext);
    }

    /**
     * Opens the options picker directly, skipping the empty-data and isSetUnable checks that a row
     * click makes.
     */
    public void showPickVerView(){
        if(optionsPickerView != null){
            optionsPickerView.show();
        }
    }

    public void setHideRightArrow(boolean hideRightArrow) {
        if(hideRightArrow){
            arrowImg.setVisibility(GONE);
        }else{
            arrowImg.setVisibility(VISIBLE);
        }
    }

    /**
     * true hides the required dot and false shows it, whatever the isImportant attribute said.
     */
    public void setHideImportant(boolean hideImportant){
        textPoint.setVisibility(hideImportant ? View.GONE : View.VISIBLE);
    }

    /**
     * Blocks only SELECT_MODE_SINGLE clicks; time and click-only modes ignore this flag.
     */
    public void setSetUnable(boolean setUnable) {
        isSetUnable = setUnable;
    }

    /**
     * Points this layout's editText field at the other layout's text box and turns off its
     * intercept flag; afterwards every method here that uses editText acts on the other layout's
     * box.
     */
    public void setNoWriteContent(OptionLayout optionLayout){
        this.editText= optionLayout.editText;
        editText.setInterceptEvent(false);
    }

    public CustomSelectClick customSelectClick;

    /**
     * Returns this so the call can be chained.
     */
    public OptionLayout<T> setOnCustomSelect(CustomSelectClick customSelectClick) {
        this.customSelectClick = customSelectClick;
        return this;
    }

    public interface CustomSelectClick{
        void onSelectItem(int position, String text);
    }

    /**
     * Shows a CustomClickDialog over stringList with the given title and passes the chosen
     * position and text on. customSelectClick must be set through setOnCustomSelect first, since
     * the callback calls it without a null check.
     */
    public void selectDialog(Context context, List<String> stringList, String title){
        CustomClickDialog model = new CustomClickDialog(context,stringList);
        model.setTitle(title)
                .setOnClickCommitListener(new CustomClickDialog.OnClickCommitListener() {
                    @Override
                    public void onSelectItem(int position, String text) {
                        customSelectClick.onSelectItem(position, text);
                    }
                })
                .show();
    }

}
