/*
 * Self-closing tip dialog: callers chain setMessage, setType and setOnTimerListener, then call
 * show. show applies the message, plus an icon and a text colour chosen by type, and starts a
 * two-second CountDownTimer. When the timer finishes it calls the listener and dismisses the
 * dialog. dismiss cancels and clears the timer, so a manual close stops the callback, and a later
 * show builds a new timer.
 */
package com.alvivik.baselib.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivik.baselib.R;

/**
 * 自定义对话框
 */

public class CustomTipDialog extends Dialog {

    public OnTimerListener onTimerListener;// 自动归返回事件
    private TextView tvMessage;
    private ImageView iv;
    private String message; // 消息
    private String type; // 类型

    /**
     * Created in initView and, if null, in show; cancelled and set to null by dismiss.
     */
    private MyTimeCount timeCount;


    /**
     * Kept for reading colour resources in refreshView.
     */
    private Context context;


    public CustomTipDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_content);
        setCancelable(false);
        initView();
        refreshView();
    }

    /**
     * 1 成功
     * 2 失败
     * 3 删除
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }

        // Any type other than "1", "2" or "3", or no type, keeps the layout's default icon and
        // text colour.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "1":
                    iv.setImageResource(R.drawable.ic_dialog_save);
                    tvMessage.setTextColor(context.getResources().getColor(R.color.dialog_tip_success));
                    break;
                case "2":
                    iv.setImageResource(R.drawable.ic_dialog_error);
                    tvMessage.setTextColor(context.getResources().getColor(R.color.dialog_tip_error));
                    break;
                case "3":
                    iv.setImageResource(R.drawable.ic_dialog_delete);
                    tvMessage.setTextColor(context.getResources().getColor(R.color.dialog_tip_delete));
                    break;
            }
        }
    }


    @Override
    public void show() {
        super.show();
        refreshView();
        // On the first show, onCreate's initView has already created the timer; after a dismiss it
        // is null and is rebuilt here.
        if (timeCount == null) {
            // Counts down 2000 ms in steps of 1000 ms; onTick does nothing, so only onFinish at
            // two seconds has an effect.
            timeCount = new MyTimeCount(2 * 1000, 1 * 1000);
        }
        timeCount.start();
    }


    /**
     * Cancelling here stops onFinish from firing after a manual dismiss. The timer is cleared to
     * null, and show() creates a new one when the dialog is shown again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    private void initView() {
        iv = (ImageView) findViewById(R.id.iv);
        tvMessage = (TextView) findViewById(R.id.message);
        timeCount = new MyTimeCount(2 * 1000, 1 * 1000);// 构造CountDownTimer对象
    }

    public CustomTipDialog setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;
        return this;
    }


    public String getMessage() {
        return message;
    }

    public CustomTipDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getType() {
        return type;
    }

    public CustomTipDialog setType(String type) {
        this.type = type;
        return this;
    }


    class MyTimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时的时间(ms)
         * @param countDownInterval 时间间隔(ms)
         */
        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // The listener runs before dismiss, while the dialog is still showing.
            if (onTimerListener != null) {
                onTimerListener.onPositiveClick();
            }
            // This dismiss also cancels the timer that is finishing and sets the field to null.
            dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }


    /**
     * Called only from the timer's onFinish, never when the dialog is dismissed by hand.
     */
    public interface OnTimerListener {
        public void onPositiveClick();
    }

}
