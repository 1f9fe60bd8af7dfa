/*
 * Small replacement of AgentWeb's DefaultWebClient, written for this app's callers: the last client of the
 * chain. Pages load in the WebView; links with another scheme than http(s) are stopped, never handed to
 * other apps (the app's DISALLOW and interceptUnkownUrl); the indicator shows while a page loads; a
 * main-frame error shows the error page.
 */
package com.just.agentweb;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays {
        DISALLOW
    }

    private final AgentWeb agentWeb;

    DefaultWebClient(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        return !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        agentWeb.showIndicator(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        agentWeb.showIndicator(false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.showErrorPage();
        }
    }
}
