/*
 * Adds an optional title to CustomMsgDialog and writes it into the layout's title view once the
 * dialog is shown.
 */
package com.alvivik.jxyhsystem.util.dialoghelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvivik.jxyhsystem.R;

/**
 * CustomMsgDialog with a title, shown in the layout's title view when one is set.
 */
public class CustomDialog extends CustomMsgDialog {

    private String title;

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void show() {
        // super.show must run first: the dialog's content view exists only after show, and
        // findViewById would find nothing before it.
        super.show();
        TextView titleTv = (TextView) findViewById(R.id.title);
        // With no title, or no title view in the layout, the view keeps the visibility the layout
        // gives it.
        if (titleTv != null && !TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }
    }
}
