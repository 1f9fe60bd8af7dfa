/*
 * Small replacement of AgentWeb (com.just.agentweb) over android.webkit.WebView, written for this app's
 * callers (BaseWebFragment, CommonWebActivity): the builder puts a WebView with a thin loading indicator
 * into the given parent, sets the chrome client, the settings and the client chain (the middleware client,
 * then DefaultWebClient) and loads the url; back navigation, key handling and the WebView's lifecycle.
 */
package com.just.agentweb;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Builds a frame holding a WebView and a top-aligned horizontal ProgressBar tinted with the
 * builder's color, then adds that frame to the given parent at the given index, before settings,
 * chrome client and clients are applied. The builder only stores values until createAgentWeb, so
 * every setter must come before that call; go then loads the url. The middleware client gets
 * DefaultWebClient as its next client, which in turn holds this instance for showIndicator and
 * showErrorPage. The inflated error page is created once and shown again on later errors; a back
 * key press goes back only while the WebView has history.
 */
public class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final int errorLayout;
    private final int errorClickViewId;
    private View errorPage;

    private AgentWeb(AgentBuilder builder) {
        Context context = builder.context;
        frame = new FrameLayout(context);
        webView = new WebView(context);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setIndeterminate(true);
        indicator.getIndeterminateDrawable().setColorFilter(builder.indicatorColor, PorterDuff.Mode.SRC_IN);
        indicator.setVisibility(View.GONE);
        int height = (int) (builder.indicatorHeightDp * context.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        errorLayout = builder.errorLayout;
        errorClickViewId = builder.errorClickViewId;
        builder.parent.addView(frame, builder.index, builder.layoutParams);

        if (builder.settings != null) {
            builder.settings.toSetting(webView);
        }
        webView.setWebChromeClient(builder.chromeClient);
        WebViewClient last = new DefaultWebClient(this);
        if (builder.middleware != null) {
            builder.middleware.setNext(last);
            webView.setWebViewClient(builder.middleware);
        } else {
            webView.setWebViewClient(last);
        }
        if (builder.settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) builder.settings).bindAgentWebSupport(this);
        }
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    void showIndicator(boolean show) {
        indicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the error layout over the page; a click on it (or on its view with the given id) hides it and
     * reloads.
     */
    void showErrorPage() {
        if (errorLayout == 0) {
            return;
        }
        if (errorPage == null) {
            errorPage = LayoutInflater.from(frame.getContext()).inflate(errorLayout, frame, false);
            frame.addView(errorPage);
            View clickView = errorClickViewId == -1 ? errorPage : errorPage.findViewById(errorClickViewId);
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorPage.setVisibility(View.GONE);
                    webView.reload();
                }
            });
        }
        errorPage.setVisibility(View.VISIBLE);
    }

    /**
     * Goes one page back in the WebView's history; false when there is none.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            frame.removeView(webView);
            webView.destroy();
        }
    }

    public static class AgentBuilder {
        private final Context context;
        private ViewGroup parent;
        private int index;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeightDp;
        private WebChromeClient chromeClient;
        private int errorLayout;
        private int errorClickViewId = -1;
        private MiddlewareWebClientBase middleware;
        private IAgentWebSettings settings;

        AgentBuilder(Context context) {
            this.context = context;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        /**
         * The app adds no JavaScript interfaces, so there is nothing to check.
         */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickViewId = clickViewId;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            this.middleware = middleware;
            return this;
        }

        /**
         * Other apps are never opened from a page (DefaultWebClient stops such links).
         */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /**
         * Links with an unknown scheme are always stopped (DefaultWebClient).
         */
        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
