/*
 * CustomLoadingDialog started with empty text, whose setLoadingMsg rewrites the tvcontent TextView
 * so that one instance can be shown again with new text.
 */
package com.alvivik.baselib.ui.loading;

import android.content.Context;
import android.widget.TextView;

import com.alvivik.baselib.R;

/**
 * CustomLoadingDialog whose text can change between shows.
 */
public class LoadingDialog extends CustomLoadingDialog {

    public LoadingDialog(Context context) {
        super(context, "");
    }

    public void setLoadingMsg(String msg) {
        ((TextView) findViewById(R.id.tvcontent)).setText(msg);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
