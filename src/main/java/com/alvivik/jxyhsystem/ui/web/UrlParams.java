package com.alvivik.jxyhsystem.ui.web;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The title, appFlag and amount query parameters of a page address. Missing parameters stay
 * null.
 */
public class UrlParams {
    private String title;
    private String appFlag;
    private String amount;

    /**
     * Reads the part after "?" (or the whole text when there is none) as key=value pairs joined
     * by "&". Never returns null.
     */
    public static UrlParams parseParmas(String url) {
        UrlParams params = new UrlParams();
        if (url == null) {
            return params;
        }
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
        if (query.contains("#")) {
            query = query.substring(0, query.indexOf('#'));
        }
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            if (index <= 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = decode(pair.substring(index + 1));
            if ("title".equals(key)) {
                params.title = value;
            } else if ("appFlag".equals(key)) {
                params.appFlag = value;
            } else if ("amount".equals(key)) {
                params.amount = value;
            }
        }
        return params;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getAppFlag() {
        return appFlag;
    }

    public String getAmount() {
        return amount;
    }
}
