/*
 * Binds CommonWebActivity's container frame layout, using the window's decor view as the root when
 * none is given. unbind nulls the field and throws if called a second time.
 */
package com.alvivik.jxyhsystem.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    // The decor view is the window's top-level view, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    target.containerFramelayout = Utils.findRequiredViewAsType(source, R.id.container_frame_layout, "field 'containerFramelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerFramelayout = null;
  }
}
