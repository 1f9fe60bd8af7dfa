/*
 * Shows a web page in a fragment with a title bar, using an AgentWeb-wrapped WebView. onCreate
 * reads the URL and title from the arguments, and onViewCreated builds the WebView and loads the
 * URL. Page events go through a middleware client. That client first asks the overridable
 * shouldOverrideUrlLoading hook. When a page finishes, it shows or hides the finish button, reacts
 * to the session URLs and then calls onPageFinish. The chrome client puts each received title in
 * the title bar and in Constants.WEB_NOW_TITLE, and the back handling here and in
 * CommonWebActivity compares that value with a fixed title. File choosers store the WebView
 * callback and start a picker from the host activity, and the result comes back as an
 * H5FilePickerModel posted on EventBus and handled by messEvent.
 */
package com.alvivik.jxyhsystem.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.MiddlewareWebClientBase;
import com.alvivik.baselib.constant.BaseMsgEvent;
import com.alvivik.baselib.util.CustomExitDialog;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BaseJxyhFragment;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.web.client.FragmentKeyDown;
import com.alvivik.jxyhsystem.ui.web.client.H5FilePickerModel;
import com.alvivik.jxyhsystem.ui.web.client.MiddlewareWebViewClient;
import com.alvivik.jxyhsystem.util.common.MediaUtility;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWebFragment extends BaseJxyhFragment implements FragmentKeyDown {
    /**
     * Set from the arguments and then passed through appendLocalInfo, so subclasses can rewrite it
     * before onViewCreated loads it through getUrl.
     */
    protected String mUrl;
    protected String mTitle;
    /**
     * The same keys are used as intent extras by CommonWebActivity.start, so the launch values and
     * the fragment arguments share names.
     */
    public static final String PARAM_URL = "web_url";
    public static final String PARAM_TITLE = "web_title";
    public static final String PARAM_FROM = "web_from";
    public static final String PARAM_IS_SHOW_TITLE = "is_show_title";
    /**
     * Defaults to true when the argument is absent; of the factories here, only
     * newInstanceWithoutTitle stores false.
     */
    public boolean isShowTitle;

    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_title_line)
    View viewLine;

    @BindView(R.id.content_container)
    FrameLayout contentContainer;
    private MiddlewareWebClientBase mMiddleWareWebClient;

    protected AgentWeb mAgentWeb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created through a factory
        // that sets a Bundle; otherwise this line throws a NullPointerException.
        mUrl = getArguments().getString(PARAM_URL);
        mTitle = getArguments().getString(PARAM_TITLE);
        isShowTitle = getArguments().getBoolean(PARAM_IS_SHOW_TITLE,true);
        mUrl = appendLocalInfo(mUrl);
    }

    @Override
    public void init() {
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole host activity through the static instance, which also clears
                // the disk cache and cookies. commonWebActivity is null once its activity is
                // destroyed.
                CommonWebActivity.commonWebActivity.finishCommonWeb();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads getUrl() immediately. mAgentWeb stays null until this runs, and onResume, onPause,
        // onDestroyView, the back button and key handling all dereference it.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentContainer, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#89B24C"), 3)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .useMiddlewareWebClient(getMiddlewareWebClient())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings settings = super.toSetting(webView);
                        // LOAD_NO_CACHE makes every load go to the network instead of reusing
                        // cached responses.
                        settings.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        return settings;
                    }

                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                    }
                })
                .createAgentWeb()
                .ready()
                .go(getUrl());
        // Turns off the overscroll edge effect.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // back() returns false when the WebView has no history to go back to, and then the
                // activity finishes. If it did go back and the last recorded title is the fixed
                // title, the whole web activity is closed instead.
                if (!mAgentWeb.back()) {
                    getActivity().finish();
                } else if (Constants.WEB_NOW_TITLE.equals("数据中心")) {
                    CommonWebActivity.commonWebActivity.finishCommonWeb();
                }
                break;
        }
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Null or empty titles leave the text unchanged. For example, "page.html?title=Report" takes
     * the first branch because "title=" is tested before ".html", so the parsed title is shown. A
     * bare "page.html" shows the argument title mTitle, which may be null. Any other string is
     * shown as given.
     */
    public void setPageTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (title.contains("title=")) {
                UrlParams urlParams = UrlParams.parseParmas(title);
                tvTitle.setText(urlParams.getTitle());
            } else if (title.contains(".html")) {
                tvTitle.setText(mTitle);
            } else {
                tvTitle.setText(title);
            }
        }
    }

    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        // Assigns the field and returns the same object; a new client is created on each call.
        return mMiddleWareWebClient = new MiddlewareWebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The subclass hook gets the first say: true stops the load, otherwise the
                // middleware default decides.
                if (BaseWebFragment.this.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean isInterceptedResult = false;

                // This calls the String overload of this same anonymous client, so the hook runs
                // once on both the request path and the String path.
                isInterceptedResult = shouldOverrideUrlLoading(view, request.getUrl().toString());

                if (isInterceptedResult) {
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only when the launch source constant is "MESSAGE" is the finish button shown,
                // and then only on URLs containing "dailyList/index1".
                if (Constants.WEB_FROM.equals("MESSAGE")) {
                    if (url.contains("dailyList/index1")) {
                        tvFinish.setVisibility(View.VISIBLE);
                    } else {
                        tvFinish.setVisibility(View.GONE);
                    }
                }
                // Constants.WEB_URL is the prefix that CommonWebActivity.init derives from the
                // launch URL. A URL containing that prefix plus "401" shows the re-login dialog,
                // and prefix plus "402" closes the web activity.
                if (url.contains(Constants.WEB_URL + "401")) {
                    new CustomExitDialog(getActivity())
                            .setMessage("您的账号在其他地方登录\n请重新登录！")
                            .setOnClickBottomListener(new CustomExitDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    // On confirm, the web cache and cookies are cleared first,
                                    // then BaseMsgEvent(1000) is posted for other EventBus
                                    // subscribers.
                                    AgentWebConfig.clearDiskCache(getActivity());
                                    AgentWebConfig.removeAllCookies();
                                    EventBus.getDefault().post(new BaseMsgEvent(1000));
                                }
                            })
                            .show();
                } else if (url.contains(Constants.WEB_URL + "402")) {
                    CommonWebActivity.commonWebActivity.finishCommonWeb();
                }
                // Runs after the checks above for every finished page, including the 401 and 402
                // pages.
                onPageFinish(view,url);
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messEvent(H5FilePickerModel model) {
        int requestCode = model.getRequestCode();
        int resultCode = model.getResultCode();
        Intent data = model.getData();
        // Only the picker request code is handled. The result is null when the user cancels, when
        // there is no data or when the result is not RESULT_OK. Passing null back tells the page
        // that no file was chosen.
        if (requestCode == REQUEST_FILE_PICKER) {
            if (mFilePathCallback != null) {
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                if (result != null) {
                    String path = MediaUtility.getPath(getActivity(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    mFilePathCallback.onReceiveValue(uri);
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
            }
            if (mFilePathCallbacks != null) {
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                if (result != null) {
                    String path = MediaUtility.getPath(getActivity(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    // The array-form callback from onShowFileChooser receives a one-element array.
                    mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                } else {
                    mFilePathCallbacks.onReceiveValue(null);
                }
            }
            // Both callbacks are cleared so that the next chooser starts without a stale callback.
            mFilePathCallback = null;
            mFilePathCallbacks = null;
        }
    }

    /**
     * No-op hook for subclasses; it is called after the built-in page-finish handling.
     */
    public void onPageFinish(WebView view, String url) {

    }

    /**
     * Returning false by default leaves the decision to the middleware client.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }


    /**
     * PARAM_IS_SHOW_TITLE is not set, so isShowTitle defaults to true.
     */
    public static BaseWebFragment newInstance(String url, String title, String from) {
        Bundle bundle = new Bundle();
        BaseWebFragment baseWebFragment = new BaseWebFragment();
        bundle.putString(PARAM_URL, url);
        bundle.putString(PARAM_FROM, from);
        bundle.putString(PARAM_TITLE, title);
        baseWebFragment.setArguments(bundle);
        return baseWebFragment;
    }

    public static BaseWebFragment newInstance(String url, String title) {
        Bundle bundle = new Bundle();
        BaseWebFragment baseWebFragment = new BaseWebFragment();
        bundle.putString(PARAM_URL, url);
        bundle.putString(PARAM_TITLE, title);
        baseWebFragment.setArguments(bundle);
        return baseWebFragment;
    }

    /**
     * No title is stored, so mTitle is null and setPageTitle shows null for ".html" titles.
     */
    public static BaseWebFragment newInstanceWithoutTitle(String url) {
        Bundle bundle = new Bundle();
        BaseWebFragment baseWebFragment = new BaseWebFragment();
        bundle.putString(PARAM_URL, url);
        bundle.putBoolean(PARAM_IS_SHOW_TITLE, false);
        baseWebFragment.setArguments(bundle);
        return baseWebFragment;
    }

    @Override
    public void onResume() {
        // The WebView is resumed before the fragment's own resume and paused before its own pause.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // Returns true when AgentWeb used the key, for example to go back in history. The activity
        // falls back to its default handling otherwise.
        return mAgentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onDestroyView() {
        // Destroys the WebView before the fragment view is torn down.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    // File picking for <input type="file"> in the page
    public ValueCallback<Uri> mFilePathCallback;
    /**
     * Filled by openFileChooser or onShowFileChooser, and answered and cleared in messEvent.
     */
    public ValueCallback<Uri[]> mFilePathCallbacks;
    /**
     * The same code is checked in CommonWebActivity.onActivityResult before the event is posted.
     */
    public static final int REQUEST_FILE_PICKER = 1;

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title is stored globally so the back button and the activity's key handling can
            // compare it.
            setPageTitle(title);
            Constants.WEB_NOW_TITLE = title;
        }

        // Not part of the public WebChromeClient API, so there is no @Override; older WebView
        // versions call this method by name for single-file inputs.
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mFilePathCallback = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            // The picker is started from the activity, so the result arrives in
            // CommonWebActivity.onActivityResult and not in this fragment.
            getActivity().startActivityForResult(
                    Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mFilePathCallbacks = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            getActivity().startActivityForResult(
                    Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
            // Returning true tells the WebView that the callback will be invoked later.
            return true;
        }
    };

    @Override
    protected void afterReLoginAction(List<Integer> ids) {
    }

    /**
     * Returns the URL unchanged by default; subclasses can add parameters here.
     */
    public String appendLocalInfo(String url) {
        return url;
    }

    /**
     * Default that returns the builder untouched.
     */
    protected Uri.Builder appendCustom(Uri.Builder builder, String url) {
        return builder;
    }

    @Override
    public int getContentView() {
         return R.layout.item_web_view;
    }

    @Override
    public void setUserVisibleStatus(boolean isVisible) {

    }
}
