/*
 * Small replacement of AgentWeb's IAgentWebSettings, written for this app's callers: applies settings to
 * the WebView and gives access to its WebSettings.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {

    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
