/*
 * Small replacement of LoadingLayout (com.weavey.loading.lib), written for this app's callers: it holds one
 * content child, shown in the Success state; the Empty, Error, No_Network and Loading states show their own
 * page, made in code, over the hidden content. The Error and No_Network pages carry a "重新加载" button that
 * calls OnReloadListener.onReload with that button.
 */
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private View content;
    private LinearLayout statePage;
    private ProgressBar progress;
    private TextView message;
    private Button reload;
    private OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In this stub the state pages carry only fixed text, a spinner and a button, with no image.
     * The library's pages show an image, and callers can set their text and image.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        Context context = getContext();
        statePage = new LinearLayout(context);
        statePage.setOrientation(LinearLayout.VERTICAL);
        statePage.setGravity(Gravity.CENTER);
        statePage.setBackgroundColor(0xFFFFFFFF);
        statePage.setClickable(true);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setTextColor(0xFF666666);
        message.setGravity(Gravity.CENTER);
        reload = new Button(context);
        reload.setText("重新加载");
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        statePage.addView(progress);
        statePage.addView(message);
        statePage.addView(reload);
        statePage.setVisibility(GONE);
        addView(statePage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStatus(int status) {
        if (status == Success) {
            statePage.setVisibility(GONE);
            content.setVisibility(VISIBLE);
            return;
        }
        content.setVisibility(GONE);
        statePage.setVisibility(VISIBLE);
        progress.setVisibility(status == Loading ? VISIBLE : GONE);
        reload.setVisibility(status == Error || status == No_Network ? VISIBLE : GONE);
        if (status == Empty) {
            message.setText("暂无数据");
        } else if (status == Error) {
            message.setText("加载失败，请稍后重试");
        } else if (status == No_Network) {
            message.setText("网络异常，请检查网络");
        } else {
            message.setText("加载中...");
        }
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }
}
