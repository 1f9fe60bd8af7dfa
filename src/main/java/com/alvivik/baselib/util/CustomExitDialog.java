/*
 * Single-button message dialog configured with chained setters: callers set the message and the
 * listener, then call show. The first show triggers onCreate, which inflates the layout, binds the
 * views and wires the button. show applies the message again each time. The button calls the
 * listener and then dismisses the dialog.
 */
package com.alvivik.baselib.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvivik.baselib.R;

/**
 * 自定义对话框
 */

public class CustomExitDialog extends Dialog {

    public OnClickBottomListener onClickBottomListener;// 点击按钮回调事件

    private TextView messageTv;
    private Button positiveBn;

    private String message; // 消息


    public CustomExitDialog(Context context) {
        // The views do not exist until onCreate runs on the first show.
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        // Not cancellable, so back and outside taps do not close the dialog; for the user the
        // positive button is the only way out.
        setCancelable(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        //确定
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing and the dialog stays open, so a
                // listener must be set before the user can leave.
                if (null != onClickBottomListener) {
                    onClickBottomListener.onPositiveClick();
                    dismiss();
                }
            }
        });
    }


    private void refreshView() {
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
    }


    @Override
    public void show() {
        // refreshView runs after super.show because the first show triggers onCreate, which binds
        // messageTv; this also picks up a message that changed after the dialog was created.
        super.show();
        refreshView();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        messageTv = (TextView) findViewById(R.id.message);
        positiveBn = (Button) findViewById(R.id.positive);
    }


    public CustomExitDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    public String getMessage() {
        return message;
    }

    public CustomExitDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    public interface OnClickBottomListener {
        public void onPositiveClick();
    }

}
