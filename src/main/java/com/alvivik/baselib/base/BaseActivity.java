/*
 * Base class for screens that puts each subclass layout inside a shared title-toolbar layout,
 * drives startup through ordered hooks, and handles network results delivered over EventBus.
 * onCreate sets the base content view, finds the toolbar views, inflates getLayoutID() into the
 * content container, makes the status bar transparent, binds ButterKnife, registers with EventBus
 * and then calls initToolbar, initMapInstanceState and init in that order. onEventMainThread hides
 * both loading dialogs and routes each Message by its what code and BaseResult code: 401 records
 * the request id and shows one re-login dialog, and other codes go to onSuccessResponse or
 * onErrorResponse. A successful re-login result hands the recorded ids to afterReLoginAction.
 * TitleBuilder gathers toolbar options, and build() applies them through injectBuilder.
 */
package com.alvivik.baselib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivik.baselib.R;
import com.alvivik.baselib.constant.BaseMsgEvent;
import com.alvivik.baselib.constant.Constants;
import com.alvivik.baselib.listener.OnTitleClickListener;
import com.alvivik.baselib.net.EventLogic;
import com.alvivik.baselib.net.LogicHelper;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.ui.loading.CustomLoadingDialog;
import com.alvivik.baselib.ui.loading.LoadingDialog;
import com.alvivik.baselib.ui.rightpopup.RightFilterPopupLayout;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.baselib.util.CustomExitDialog;
import com.alvivik.baselib.util.DisplayUtil;
import com.alvivik.baselib.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Tab states read by switchTitleTab; injectBuilder passes the literals 0 and 1, which match
     * these values.
     */
    public static final int TITLE_LEFT_STATE = 0;
    public static final int TITLE_RIGHT_STATE = 1;
    /**
     * Only an activity result with this request code and RESULT_OK triggers afterReLoginAction.
     */
    public static final int RELOGIN_REQUEST_CODE = 99;//重新登录的请求码
    public static final int LOGIN_SUCCESS_RESULT_CODE = 0;
    /**
     * Because this is constant true, the subclass's isNeedFullScreen() alone decides whether
     * FLAG_FULLSCREEN is added.
     */
    private static final boolean isFullScreen = true;
    /**
     * Static, so it is shared by every BaseActivity: once one screen shows the 401 dialog, later
     * 401 messages on any screen skip the dialog while it stays true.
     */
    public static boolean isGoLogin = false;
    protected Context mContext;
    /**
     * sub class in  need to this instead of toolbar
     */
    protected View viewAnchor;
    /**
     * Holds logics added through registLogic; onDestroy releases all of them with unregistAll.
     */
    private LogicHelper logicHelper = new LogicHelper();
    /**
     * Set in onDestroy so onEventMainThread ignores messages that arrive after the activity is
     * destroyed.
     */
    private boolean isDestroyed;
    /**
     * Message what ids of requests answered with 401, each stored once, passed to
     * afterReLoginAction after a successful re-login.
     */
    private List<Integer> invalidRequestIdList = new ArrayList<>();
    private Toolbar toolbar;
    private ImageView imgBack;
    private RelativeLayout layoutNewMsg;
    private TextView tvNewMsg;
    private TextView centerTitle;
    private LinearLayout layoutChangeTitle;
    private TextView tvMyReceive;
    private TextView tvMySend;
    private ImageView imgRightAction;
    private LinearLayout content;
    private TextView txtRightAction;
    private RightFilterPopupLayout rightFilterAction;
    private ActionBar actionBar;
    private LoadingDialog loadingDialog;
    private CustomLoadingDialog customLoadingDialog;
    /**
     * Monitor around the check-and-set of isGoLogin in onEventMainThread.
     */
    private Object object = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so a subclass can change window settings that must be set
        // before content exists.
        initbeforeFile();
        mContext = this;
        // Every subclass gets this shared layout; its own layout is added into the content
        // container further down.
        this.setContentView(R.layout.base_title_toolbar);
        viewAnchor = findViewById(R.id.view_anchor);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar stays hidden until injectBuilder runs with isShowToolbar true.
        toolbar.setVisibility(View.GONE);
        imgBack = (ImageView) findViewById(R.id.img_back);
        layoutNewMsg = (RelativeLayout) findViewById(R.id.layout_new_msg);
        tvNewMsg = (TextView) findViewById(R.id.tv_new_msg_show);
        centerTitle = (TextView) findViewById(R.id.center_title);
        layoutChangeTitle = (LinearLayout) findViewById(R.id.layout_change_title);
        tvMyReceive = (TextView) findViewById(R.id.tv_my_receive);
        tvMySend = (TextView) findViewById(R.id.tv_my_send);
        imgRightAction = (ImageView) findViewById(R.id.img_right_action);
        rightFilterAction = (RightFilterPopupLayout) findViewById(R.id.img_right_filter);
        txtRightAction = (TextView) findViewById(R.id.txt_right_action);
        content = (LinearLayout) findViewById(R.id.content);
        // Hook point where the base views are already found but the subclass layout is not yet
        // inflated and no action bar is set.
        beforeInflateLayout();
        // attachToRoot true adds the subclass layout as a child of the content LinearLayout
        // instead of replacing it.
        getLayoutInflater().inflate(getLayoutID(), content, true);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // On API 21 and above, content is laid out behind a transparent status bar and the support
        // action bar is hidden.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getSupportActionBar().hide();
        }

        // Top padding equal to the status bar height keeps the toolbar's views below the status
        // bar that now overlaps it.
        toolbar.setPadding(0, UIUtil.getStatusBarHeight(mContext), 0, 0);
        if (isFullScreen && isNeedFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Binding after inflation lets ButterKnife find views from both the base and the subclass
        // layout.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; this registration is what delivers Message events
        // to onEventMainThread.
        EventBus.getDefault().register(this);
        // Subclass hooks run in a fixed order: toolbar first, then the saved state is passed to
        // initMapInstanceState, then init.
        initToolbar();
        initMapInstanceState(savedInstanceState);
        init();
    }

    /**
     * Takes a color resource id and resolves it, unlike TitleBuilder.setBackgroundColor, which
     * takes a color value.
     */
    public void setToolbarBgColor(int resId) {
        toolbar.setBackgroundColor(getResources().getColor(resId));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only on API 28 and above. If the root insets report a cutout with bounding rects, the
        // toolbar height becomes the first rect's height plus DisplayUtil.dpToPx(mContext, 50),
        // and Constants.HAVE_Qi is set to "true". No cutout or no rects sets "false", and null
        // insets leave everything unchanged. Example: a rect from top 0 to bottom 80 gives 80 plus
        // the converted 50.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {// 版本号大于 android 9.0 的SDK版本，维护刘海屏
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    if (rects != null && rects.size() > 0) {
                        int height = rects.get(0).bottom - rects.get(0).top;
                        // The cast requires the toolbar's parent in base_title_toolbar to be a
                        // RelativeLayout; any other parent throws ClassCastException.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                        layoutParams.height = height + DisplayUtil.dpToPx(mContext, 50);
                        toolbar.setLayoutParams(layoutParams);
                        Constants.HAVE_Qi = "true";
                    } else {
                        Constants.HAVE_Qi = "false";
                    }
                } else {
                    Constants.HAVE_Qi = "false";
                }
            }
        }
    }

    private void setLiuHai() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);
    }

    /**
     * Lazily creates one LoadingDialog and reuses it, replacing the message on each call.
     */
    public void showProgress(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.setLoadingMsg(msg);
        loadingDialog.showDialog();
    }

    public void showProgress() {
        showProgress(getResources().getString(R.string.loading));
    }

    /**
     * Does nothing if the dialog was never created or is already dismissed.
     */
    public void hideProgress() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismissDialog();
            }
        }
    }

    /**
     * Unlike showProgress, each call dismisses any showing CustomLoadingDialog and builds a new
     * one with the given message.
     */
    public void showNewProgress(String msg) {
        hideNewProgress();
        customLoadingDialog = new CustomLoadingDialog(mContext, msg);
        customLoadingDialog.show();
    }

    public void hideNewProgress() {
        if (customLoadingDialog != null) {
            if (customLoadingDialog.isShowing()) {
                customLoadingDialog.dismiss();
            }
        }
    }

    /**
     * 在activity里现在logic类，必须先注册，然在在onDestory里解注册
     */
    protected <T extends EventLogic> T registLogic(EventLogic logic) {
        // Delegates to logicHelper. The caller chooses T, so the returned value must really be of
        // that type.
        return logicHelper.registLogic(logic);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before unregistering, so onEventMainThread rejects any message delivered
        // during teardown.
        isDestroyed = true;
        logicHelper.unregistAll();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every registered BaseActivity receives each Message posted to the default bus, so what codes
     * are shared across screens. Both loading dialogs are hidden on any message that passes the
     * destroyed or finishing check, whatever its code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message message) {
        if (isDestroyed || isFinishing()) {
            return;
        }
        hideProgress();
        hideNewProgress();
        // The first group of codes toasts message.obj as text, calls onErrorResponse and returns,
        // so obj must be non-null for these codes. The second group posts BaseMsgEvent(1008) and
        // then falls through to the BaseResult handling below.
        switch (message.what) {
            case 44444:
            case 333333:
            case 20001:
            case 20004:
                AppUtil.toast(mContext, message.obj.toString());
                onErrorResponse(message);
                return;
            case 20002:
            case 20003:
                EventBus.getDefault().post(new BaseMsgEvent(1008));
                break;
        }

        // Messages whose obj is not a BaseResult stop here after the dialogs are hidden.
        if (message.obj instanceof BaseResult) {
            BaseResult baseResult = (BaseResult) message.obj;
            // For a 401 the id is recorded. Only the first screen to see it while isGoLogin is
            // false toasts getMsg(), or getError() when getMsg() is null, and shows the exit
            // dialog. Every 401 path returns, so neither onSuccessResponse nor onErrorResponse
            // runs.
            if (401 == baseResult.getCode()) {
                if (!invalidRequestIdList.contains(message.what)) {
                    invalidRequestIdList.add(message.what);
                }

                synchronized (object) {
                    if (!isGoLogin) {
                        isGoLogin = true;
                        if (baseResult.getMsg() != null) {
                            AppUtil.toast(mContext, baseResult.getMsg());
                        } else {
                            AppUtil.toast(mContext, baseResult.getError());
                        }
                        CustomExitDialog customExitDialog = new CustomExitDialog(mContext);
                        // The dialog text says the account was logged in elsewhere and asks the
                        // user to log in again. Pressing the positive button posts
                        // BaseMsgEvent(1000) on the bus.
                        customExitDialog.setMessage("您的账号在其他地方登录\n请重新登录！")
                                .setOnClickBottomListener(new CustomExitDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        EventBus.getDefault().post(new BaseMsgEvent(1000));
                                    }
                                }).show();
                        return;
                    }
                }
                return;

            }
            // Codes 0 and 1000 count as success, and any other code goes to onErrorResponse.
            // Example: code 500 reaches onErrorResponse.
            if (0 == baseResult.getCode() || 1000 == baseResult.getCode()) {
                onSuccessResponse(message);
            } else {
                onErrorResponse(message);
            }
        }
    }

    /**
     * Empty by default; a subclass overrides it to react to the failure codes routed here by
     * onEventMainThread.
     */
    public void onErrorResponse(Message message) {
        //统一处理网络异常
    }

    /**
     * Empty by default; called for BaseResult codes 0 and 1000.
     */
    public void onSuccessResponse(Message message) {
        //统一处理网络请求成功
    }

    /**
     * 由子类控制是否全屏
     */
    public boolean isNeedFullScreen() {
        // Default false, so FLAG_FULLSCREEN is not added unless a subclass overrides this.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On success it toasts a login-success message and passes the accumulated id list itself,
        // not a copy, to the subclass.
        super.onActivityResult(requestCode, resultCode, data);
        //           重新登录成功后刷新
        if (requestCode == RELOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            AppUtil.toast(mContext, "登录成功");
            afterReLoginAction(invalidRequestIdList);
        }
    }

    /**
     * 重新登录之后的操作  页面请求数据之类的
     *
     * @param invalidRequestIdList ApiType.* 列表
     */
    protected abstract void afterReLoginAction(List<Integer> invalidRequestIdList);

    /**
     * token 失效后跳转到登录
     */
    protected abstract void onInvalidToken();

    /**
     * 第一个入口，初始化获取控件解析数据等逻辑操作
     */
    public abstract void init();

    /**
     * Gets the same Bundle as onCreate and runs after initToolbar and before init.
     */
    public void initMapInstanceState(Bundle savedInstanceState) {
        //地图相关的，需要用到初始化前，父类强转化后再调用MapView，的 onCreate()

    }

    // 在设置布局之前调用
    protected void initbeforeFile() {
    }

    /**
     * @return 获取子类的layout文件resource ID
     */
    public abstract int getLayoutID();

    /**
     * Empty by default; see the call in onCreate for what is ready at that point.
     */
    protected void beforeInflateLayout() {

    }

    /**
     * 初始化toolbar，在onCreate中调用
     */
    protected abstract void initToolbar();

    /**
     * Selects and bolds one tab and resets the other; any other state value leaves both tabs
     * unchanged.
     */
    protected void switchTitleTab(int state) {
        if (state == TITLE_LEFT_STATE) {
            tvMyReceive.setSelected(true);
            tvMyReceive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvMySend.setSelected(false);
            tvMySend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (state == TITLE_RIGHT_STATE) {
            tvMyReceive.setSelected(false);
            tvMyReceive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvMySend.setSelected(true);
            tvMySend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * If isShowToolbar is false, the toolbar is hidden and every other option is ignored.
     * Otherwise each section sets its view's visibility from its flag, and a click listener is
     * replaced only when the builder supplies a non-null one.
     */
    public void injectBuilder(TitleBuilder builder) {
        if (builder.isShowToolbar) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            // Without a custom back listener, tapping back calls finish().
            if (builder.isShowBack) {
                imgBack.setVisibility(View.VISIBLE);
                if (builder.backOnClickListener != null) {
                    imgBack.setOnClickListener(builder.backOnClickListener);
                } else {
                    imgBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }

                    });
                }
            } else {
                imgBack.setVisibility(View.GONE);
            }
            if (builder.isShowEmial) {
                layoutNewMsg.setVisibility(View.VISIBLE);
                // The badge is hidden for an empty count. For "99+" the badge gets a fixed 24 by
                // 13 size and a -15 start margin through DisplayUtil.dpTopx before the text is
                // set.
                if (!AppUtil.isEmpty(builder.newMsgCount)) {
                    tvNewMsg.setVisibility(View.VISIBLE);
                    if (builder.newMsgCount.equals("99+")) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNewMsg.getLayoutParams();
                        layoutParams.width = DisplayUtil.dpTopx(24);
                        layoutParams.height = DisplayUtil.dpTopx(13);
                        layoutParams.setMarginStart(DisplayUtil.dpTopx(-15));
                        tvNewMsg.setLayoutParams(layoutParams);
                    }
                    tvNewMsg.setText(builder.newMsgCount);
                } else {
                    tvNewMsg.setVisibility(View.GONE);
                }
                if (builder.newMsgOnClickListener != null) {
                    layoutNewMsg.setOnClickListener(builder.newMsgOnClickListener);
                }
            } else {
                layoutNewMsg.setVisibility(View.GONE);
            }

            // A centered title clears the action bar title and uses centerTitle; otherwise the
            // action bar shows the title. TitleBuilder starts with isCenterTitle true.
            if (builder.isCenterTitle) {
                actionBar.setTitle("");
                centerTitle.setVisibility(View.VISIBLE);
                centerTitle.setText(builder.title);
            } else {
                actionBar.setTitle(builder.title);
                centerTitle.setVisibility(View.GONE);
            }

            // The two-tab title overrides both title modes: the action bar title is cleared and
            // centerTitle hidden. The left tab starts selected, and each tab click switches the
            // tab before notifying onTitleClickListener, if one is set.
            if (builder.isShowChangeTitle) {
                switchTitleTab(0);
                actionBar.setTitle("");
                centerTitle.setVisibility(View.GONE);
                layoutChangeTitle.setVisibility(View.VISIBLE);
                tvMyReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchTitleTab(0);
                        if (builder.onTitleClickListener != null) {
                            builder.onTitleClickListener.onLeftClickAction();

                        }
                    }
                });
                tvMySend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchTitleTab(1);
                        if (builder.onTitleClickListener != null) {
                            builder.onTitleClickListener.onRightClickAction();
                        }
                    }
                });
            }
            // A value of 0 counts as unset, so a color value of 0 cannot be applied through the
            // builder.
            if (builder.backgroundColor != 0) {
                toolbar.setBackgroundColor(builder.backgroundColor);
            }
            if (builder.isShowRightImg) {
                imgRightAction.setVisibility(View.VISIBLE);
                // A resource id of 0 keeps the drawable already set in the layout.
                if (builder.rightDrawableResId != 0) {
                    imgRightAction.setImageDrawable(mContext.getResources().getDrawable(builder.rightDrawableResId));
                }
                if (builder.rightImgOnClickListener != null) {
                    imgRightAction.setOnClickListener(builder.rightImgOnClickListener);
                }
            } else {
                imgRightAction.setVisibility(View.GONE);
            }

            // Adds filterContentView to the filter layout each time this branch runs; the
            // show-popup callback opens the popup.
            if (builder.isShowRightFilterPopup) {
                rightFilterAction.setVisibility(View.VISIBLE);
                rightFilterAction.addContentView(builder.filterContentView);
                rightFilterAction.setOnShowPopupClickListener(new RightFilterPopupLayout.OnShowPopupClickListener() {
                    @Override
                    public void onShowPopupView() {
                        rightFilterAction.showPopupView();
                    }
                });
            } else {
                rightFilterAction.setVisibility(View.GONE);
            }
            if (builder.isShowRightAction) {
                txtRightAction.setVisibility(View.VISIBLE);
                // Text and size are applied only when the text is non-empty. A non-zero size is in
                // sp and also fixes the width at dpTopx(120) with bottom-right gravity.
                if (!AppUtil.isEmpty(builder.rightActionTxt)) {
                    txtRightAction.setText(builder.rightActionTxt);
                    if (builder.rightActionTxtSize != 0) {
                        txtRightAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.rightActionTxtSize);
                        ViewGroup.LayoutParams layoutParams = txtRightAction.getLayoutParams();
                        layoutParams.width = DisplayUtil.dpTopx(120);
                        txtRightAction.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                        txtRightAction.setLayoutParams(layoutParams);
                    }
                }
                if (builder.rightActionOnClickListener != null) {
                    txtRightAction.setOnClickListener(builder.rightActionOnClickListener);
                }
            } else {
                txtRightAction.setVisibility(View.GONE);
            }
        } else {
            toolbar.setVisibility(View.GONE);
        }

    }

    /**
     * Mutable set of toolbar options whose setters return this for chaining. build() applies them
     * only when the context is a BaseActivity; otherwise nothing happens. Example: new
     * TitleBuilder(activity).setShowToolbar(true).setTitle(R.string.x).setShowBackEnable().build()
     * shows a centered title with a back button that finishes the activity.
     */
    public static final class TitleBuilder {
        private Context context;
        public boolean isCenterTitle;
        public boolean isShowToolbar;
        public boolean isShowBack;
        public boolean isShowChangeTitle;
        public boolean isShowRightImg;
        public boolean isShowRightFilterPopup;
        public boolean isShowRightAction;
        public boolean isShowEmial;
        public String title;
        public String newMsgCount;
        public int rightDrawableResId;
        public int backDrawableResId;
        public String rightActionTxt;
        /**
         * Private, but injectBuilder still reads it because the outer class can access a nested
         * class's private members.
         */
        private float rightActionTxtSize;
        public int backgroundColor;
        public View filterContentView;
        public OnTitleClickListener onTitleClickListener;
        public View.OnClickListener backOnClickListener;
        public View.OnClickListener newMsgOnClickListener;
        public View.OnClickListener rightImgOnClickListener;
        public View.OnClickListener rightMessageOnClickListener;
        public View.OnClickListener rightActionOnClickListener;

        /**
         * Defaults: centered title and no back button. The other flags are false, ints 0 and
         * references null, so nothing shows unless setShowToolbar(true) is called.
         */
        public TitleBuilder(Context context) {
            this.context = context;
            this.isCenterTitle = true;
            this.isShowBack = false;
        }

        public TitleBuilder setShowToolbar(boolean isShowToolbar) {
            this.isShowToolbar = isShowToolbar;
            return this;
        }

        public TitleBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public TitleBuilder setTitle(int titleResourceId) {
            // The string is resolved from the resource immediately, so the context must be usable
            // at this call.
            this.title = context.getString(titleResourceId);
            return this;
        }

        public TitleBuilder setCenterTitleEnable() {
            // Sets the same value the constructor already sets.
            this.isCenterTitle = true;
            return this;
        }

        public TitleBuilder setShowChangeTitle(boolean isShowChangeTitle) {
            this.isShowChangeTitle = isShowChangeTitle;
            return this;
        }

        public TitleBuilder setShowBackEnable() {
            // The no-argument form always enables the back button; the boolean overload below can
            // also disable it.
            this.isShowBack = true;
            return this;
        }

        public TitleBuilder setShowBackEnable(boolean isShowBack) {
            this.isShowBack = isShowBack;
            return this;
        }

        public TitleBuilder setShowRightImgEnable(boolean isShowRightImg) {
            this.isShowRightImg = isShowRightImg;
            return this;
        }

        public TitleBuilder setShowRightFilterEnable(boolean isShow) {
            this.isShowRightFilterPopup = isShow;
            return this;
        }

        public TitleBuilder setShowRightAction(boolean showRightAction) {
            isShowRightAction = showRightAction;
            return this;
        }

        public TitleBuilder setShowLeftEmail(boolean isShowEmial) {
            this.isShowEmial = isShowEmial;
            return this;
        }


        public TitleBuilder setRightActionTxt(String rightActionTxt) {
            this.rightActionTxt = rightActionTxt;
            return this;
        }

        public TitleBuilder setRightActionTxt(int rightActionTxtResId) {
            // Resolves the resource through context at call time.
            this.rightActionTxt = context.getResources().getString(rightActionTxtResId);
            return this;
        }

        public TitleBuilder setRightActionTxtSize(float rightActionTxtSize) {
            // Applied only when non-zero and when rightActionTxt is non-empty; see injectBuilder.
            this.rightActionTxtSize = rightActionTxtSize;
            return this;
        }

        public TitleBuilder setFilterContentView(View filterContentView) {
            this.filterContentView = filterContentView;
            return this;
        }

        public TitleBuilder setOnTitleClickListener(OnTitleClickListener listener) {
            this.onTitleClickListener = listener;
            return this;
        }

        /**
         * Leaving this at 0 keeps the layout's drawable for the right image.
         */
        public TitleBuilder setRightDrawableId(int rightDrawableId) {
            this.rightDrawableResId = rightDrawableId;
            return this;
        }

        public TitleBuilder setOnBackClickListener(View.OnClickListener backClickListener) {
            this.backOnClickListener = backClickListener;
            return this;
        }

        public TitleBuilder setOnNewMsgClickListener(View.OnClickListener newMsgClickListener) {
            this.newMsgOnClickListener = newMsgClickListener;
            return this;
        }

        public TitleBuilder setOnRightImgClickListener(View.OnClickListener rightImgClickListener) {
            this.rightImgOnClickListener = rightImgClickListener;
            return this;
        }

        public TitleBuilder setOnRightMessageClickListener(View.OnClickListener rightMessageClickListener) {
            this.rightMessageOnClickListener = rightMessageClickListener;
            return this;
        }

        public TitleBuilder setOnRightActionClickListener(View.OnClickListener rightActionClickListener) {
            this.rightActionOnClickListener = rightActionClickListener;
            return this;
        }

        /**
         * Takes a color value rather than a resource id; 0 means no change.
         */
        public TitleBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public TitleBuilder setBackDrawableResId(int backDrawableResId) {
            this.backDrawableResId = backDrawableResId;
            return this;
        }

        public String getRightActionTxt() {
            return rightActionTxt;
        }

        /**
         * The exact string "99+" triggers the special badge sizing in injectBuilder, and an empty
         * value hides the badge.
         */
        public TitleBuilder setNewMsgCount(String newMsgCount) {
            this.newMsgCount = newMsgCount;
            return this;
        }

        /**
         * Options are applied when build is called; later setter calls take effect only if build
         * runs again, which re-runs every injectBuilder step.
         */
        public void build() {
            if (this.context instanceof BaseActivity) {
                ((BaseActivity) this.context).injectBuilder(this);
            }
        }
    }
}
