/*
 * Small replacement of XTabLayout (com.androidkun.xtablayout), written for this app's callers: the support
 * library's TabLayout, whose setupWithViewPager the app uses.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
