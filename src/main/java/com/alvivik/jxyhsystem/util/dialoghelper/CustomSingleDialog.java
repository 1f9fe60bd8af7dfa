/*
 * One-button notice dialog that shows a message and passes the button click to a listener.
 * setCancelable(false) stops the back key and outside taps from closing it, so the button, with a
 * listener set, is the only way the user can close it. The message is applied again at creation
 * and on every show.
 */
package com.alvivik.jxyhsystem.util.dialoghelper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvivik.jxyhsystem.R;

public class CustomSingleDialog extends Dialog {

    private Button positiveBn;
    private TextView messageTv;
    private String message;

    public CustomSingleDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCancelable(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click is ignored and the dialog stays up.
                if (null != onClickBottomListener) {
                    onClickBottomListener.onPositiveClick();
                    dismiss();
                }
            }
        });

    }

    private void refreshView() {
        // An empty message keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
    }

    @Override
    public void show() {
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


    public OnClickBottomListener onClickBottomListener;

    public CustomSingleDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    public interface OnClickBottomListener {
        void onPositiveClick();

    }

    public String getMessage() {
        return message;
    }

    public CustomSingleDialog setMessage(String message) {
        this.message = message;
        return this;
    }

}
