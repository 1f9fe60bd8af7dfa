package com.alvivik.jxyhsystem.ui.web.client;

import com.just.agentweb.MiddlewareWebClientBase;

/**
 * The app's link in the AgentWeb middleware chain. It adds nothing itself: every callback goes on
 * to the next client, and the web fragments override the callbacks they need.
 */
public class MiddlewareWebViewClient extends MiddlewareWebClientBase {
}
