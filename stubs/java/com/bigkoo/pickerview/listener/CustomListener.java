/*
 * Small replacement of Android-PickerView's CustomListener, written for this app's callers: called with the
 * root of the caller's custom picker layout once it is inflated.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
