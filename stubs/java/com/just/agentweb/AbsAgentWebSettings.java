/*
 * Small replacement of AgentWeb's AbsAgentWebSettings, written for this app's callers: turns on JavaScript
 * and DOM storage for the pages; subclasses may change the settings further in toSetting.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {

    private WebSettings webSettings;

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }

    /**
     * Called once the AgentWeb using these settings is made.
     */
    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
