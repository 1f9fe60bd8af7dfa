/*
 * Small replacement of Android-PickerView's dialog picker base, written for this app's callers: the caller's
 * custom layout is inflated into a container at the bottom of a Dialog and handed to
 * CustomListener.customLayout; the picker's own views go into the layout's ViewGroup with the id name
 * "optionspicker" or "timepicker".
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView {

    private final Dialog dialog;
    private final FrameLayout container;
    private final View customView;

    BasePickerView(Context context, int layoutRes, CustomListener customListener, boolean outSideCancelable) {
        FrameLayout root = new FrameLayout(context);
        container = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        customView = LayoutInflater.from(context).inflate(layoutRes, container, false);
        container.addView(customView);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (customListener != null) {
            customListener.customLayout(customView);
        }
    }

    ViewGroup findPickerGroup(String idName) {
        Context context = customView.getContext();
        return (ViewGroup) customView.findViewById(
                context.getResources().getIdentifier(idName, "id", context.getPackageName()));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
