package com.alvivik.jxyhsystem.ui.web.client;

import android.view.KeyEvent;

/**
 * Lets the hosting activity hand key presses to a web fragment first.
 */
public interface FragmentKeyDown {

    /**
     * @return true when the fragment used the key
     */
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
