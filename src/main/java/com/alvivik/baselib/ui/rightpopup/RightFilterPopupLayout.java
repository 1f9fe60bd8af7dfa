package com.alvivik.baselib.ui.rightpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Filter button of the title bar. A click asks the listener, which calls showPopupView() to drop
 * the added content view down below the button.
 */
public class RightFilterPopupLayout extends FrameLayout {

    private View contentView;
    private PopupWindow popupWindow;
    private OnShowPopupClickListener onShowPopupClickListener;

    public RightFilterPopupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowPopupClickListener != null) {
                    onShowPopupClickListener.onShowPopupView();
                }
            }
        });
    }

    /**
     * The view shown in the popup; a new view replaces the one added before.
     */
    public void addContentView(View view) {
        if (view != contentView) {
            contentView = view;
            popupWindow = null;
        }
    }

    public void setOnShowPopupClickListener(OnShowPopupClickListener listener) {
        this.onShowPopupClickListener = listener;
    }

    public void showPopupView() {
        if (contentView == null) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.showAsDropDown(this);
    }

    public interface OnShowPopupClickListener {
        void onShowPopupView();
    }
}
