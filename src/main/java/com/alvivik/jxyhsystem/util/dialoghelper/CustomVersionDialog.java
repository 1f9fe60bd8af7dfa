/*
 * Extends CustomExitDialog with a title and custom button text, both stored by chained setters and
 * applied only when the dialog is shown. The message goes straight to the base class. Each setter
 * returns this subtype, so calls can be chained in any order before show.
 */
package com.alvivik.jxyhsystem.util.dialoghelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvivik.baselib.util.CustomExitDialog;
import com.alvivik.jxyhsystem.R;

/**
 * 强制更新对话框：CustomExitDialog (one button, not cancelable) with a title and a text on the
 * button.
 */
public class CustomVersionDialog extends CustomExitDialog {

    /**
     * Kept until show, because the title view cannot be found before the dialog's content exists.
     */
    private String title;
    private String positive;

    public CustomVersionDialog(Context context) {
        super(context);
    }

    public CustomVersionDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Overridden only to return CustomVersionDialog, so setMessage can sit in the middle of a
     * chain with setTitle and setPositive.
     */
    @Override
    public CustomVersionDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public CustomVersionDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    @Override
    public void show() {
        // The base show creates the content view; the title and button lookups below depend on it.
        super.show();
        TextView titleTv = (TextView) findViewById(R.id.title);
        // An empty title leaves the title view as the layout has it.
        if (titleTv != null && !TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }
        // With no text given, the button keeps the base dialog's own label.
        if (!TextUtils.isEmpty(positive)) {
            ((Button) findViewById(R.id.positive)).setText(positive);
        }
    }
}
