/*
 * The fragment CommonWebActivity adds. onCreate parses its launch URL into UrlParams, and
 * appendCustom contributes an "amount" query parameter from it. onPageFinish parses the URL of
 * each finished page and reads its app flag. Everything else delegates to BaseWebFragment.
 */
package com.alvivik.jxyhsystem.ui.web;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

public class CommonWebFragment extends BaseWebFragment {
    private UrlParams mUrlParams = null;

    /**
     * Builds a plain BaseWebFragment rather than a CommonWebFragment, so none of the overrides in
     * this class apply to that instance.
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
        BaseWebFragment baseWebFragment = new CommonWebFragment();
        bundle.putString(PARAM_URL, url);
        bundle.putString(PARAM_TITLE, title);
        baseWebFragment.setArguments(bundle);
        return baseWebFragment;
    }

    public static BaseWebFragment newInstanceWithoutTitle(String url) {
        Bundle bundle = new Bundle();
        BaseWebFragment baseWebFragment = new CommonWebFragment();
        bundle.putString(PARAM_URL, url);
        bundle.putBoolean(PARAM_IS_SHOW_TITLE, false);
        baseWebFragment.setArguments(bundle);
        return baseWebFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so getUrl() already returns the URL after appendLocalInfo.
        mUrlParams = UrlParams.parseParmas(getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinish(WebView view, String url) {
        // Parses every finished page URL, including the 401 and 402 pages handled by the base
        // class.
        UrlParams pageParam = UrlParams.parseParmas(url);
        if (TextUtils.isEmpty(pageParam.getAppFlag())) {

        } else {
            if ("newsDetail".equals(pageParam.getAppFlag())) {

            }
        }

    }

    /**
     * Append extra key-value for url.
     */
    @Override
    protected Uri.Builder appendCustom(Uri.Builder builder, String url) {
        // Adds amount only when the launch URL was parsed and its amount is non-empty, then
        // returns the builder through the base method, which leaves it unchanged.
        if (mUrlParams != null) {
            if (!TextUtils.isEmpty(mUrlParams.getAmount())) {
                builder.appendQueryParameter("amount", mUrlParams.getAmount());
            }
        }
        return super.appendCustom(builder, url);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
