/*
 * Binds BaseWebFragment's view fields from an inflated root and wires the back button to
 * onViewClicked. unbind nulls those fields and detaches the listener, and it may run only once.
 */
package com.alvivik.jxyhsystem.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;

public class BaseWebFragment_ViewBinding implements Unbinder {
  private BaseWebFragment target;

  private View btnBackView;

  @UiThread
  public BaseWebFragment_ViewBinding(final BaseWebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    btnBackView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before it
    // forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.tv_title_line, "field 'viewLine'");
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinish = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.layoutTitle = null;
    target.viewLine = null;
    target.contentContainer = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
