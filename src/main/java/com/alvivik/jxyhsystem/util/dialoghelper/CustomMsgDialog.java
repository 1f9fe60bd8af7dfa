/*
 * Confirmation dialog with a message and two buttons whose clicks go to a listener. refreshView
 * applies the text from the chained setters at creation and again after every show, so changes
 * made between shows appear. Taps outside the dialog do not close it.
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

public class CustomMsgDialog extends Dialog {

    private Button negativeBn;
    private Button positiveBn;
    private TextView messageTv;
    private String message;
    private String positive;
    private String negative;

    public CustomMsgDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_msg);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing and the dialog stays open. With one,
                // the listener runs before the dialog is dismissed.
                if (null != onClickBottomListener) {
                    onClickBottomListener.onPositiveClick();
                    dismiss();
                }
            }
        });

        negativeBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickBottomListener) {
                    onClickBottomListener.onNegativeClick();
                    dismiss();
                }
            }
        });
    }

    /**
     * An empty message leaves the text view as it was, whether that is the layout's text or an
     * earlier message. Empty button labels fall back to the built-in defaults.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        if (!TextUtils.isEmpty(positive)){
            positiveBn.setText(positive);
        } else{
            positiveBn.setText("确定");
        }
        if (!TextUtils.isEmpty(negative)){
            negativeBn.setText(negative);
        } else{
            negativeBn.setText("取消");
        }
    }

    @Override
    public void show() {
        // On the first call super.show creates the dialog and runs onCreate, so the views exist
        // before refreshView runs again here.
        super.show();
        refreshView();
    }

    private void initView() {
        negativeBn = (Button) findViewById(R.id.negative);
        positiveBn = (Button) findViewById(R.id.positive);
        messageTv = (TextView) findViewById(R.id.message);
    }


    public OnClickBottomListener onClickBottomListener;

    /**
     * Returns this for chaining. It can be called before or after show, because the click handlers
     * read the field only when a click happens.
     */
    public CustomMsgDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    /**
     * Callback for the two buttons; the dialog dismisses itself after either method returns.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public String getMessage() {
        return message;
    }

    public CustomMsgDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public CustomMsgDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegative() {
        return negative;
    }

    public CustomMsgDialog setNegative(String negative) {
        this.negative = negative;
        return this;
    }
}
