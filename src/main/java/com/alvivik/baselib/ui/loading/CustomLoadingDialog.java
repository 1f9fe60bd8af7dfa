/*
 * Loading dialog that shows one line of text in a slightly transparent window and ignores outside
 * taps and cancel requests, yet still closes on the back key through onKeyDown.
 */
package com.alvivik.baselib.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvivik.baselib.R;

/**
 * 自定义加载对话框
 */

public class CustomLoadingDialog extends Dialog {


    private String content;

    public CustomLoadingDialog(Context context, String content) {
        super(context, R.style.CustomLoadingDialog);
        this.content = content;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_custom_loading);

        ((TextView) findViewById(R.id.tvcontent)).setText(content);

        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A window alpha of 0.9 draws the whole dialog at 90% opacity.
        lp.alpha = 0.9f;
        getWindow().setAttributes(lp);
        setCancelable(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按返回键关闭对话框
            if (isShowing()) {
                dismiss();
            }
        }
        // Returning true for every key consumes all key events, so back is the only key with any
        // effect while the dialog has focus.
        return true;
    }
}
