package com.alvivik.baselib.listener;

/**
 * Clicks on the left and right tab of a title bar with two tabs.
 */
public interface OnTitleClickListener {

    void onLeftClickAction();

    void onRightClickAction();
}
