package com.alvivik.baselib.constant;

public class Constants {

    /**
     * "true" when the screen has a notch (display cutout), "false" when not. Set by BaseActivity.
     */
    public static String HAVE_Qi = "false";
}
