/*
 * Binds SplashActivity.llJump and tvTime to the splash_timer_layout and splash_timer views and
 * nulls both on unbind. The one-argument constructor searches the window's decor view, so both ids
 * must exist in the activity layout.
 */
package com.alvivik.jxyhsystem.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.llJump = Utils.findRequiredViewAsType(source, R.id.splash_timer_layout, "field 'llJump'", LinearLayout.class);
    // Throws IllegalStateException naming tvTime if the id is missing or the view is not a
    // TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.splash_timer, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target makes a repeated unbind throw here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llJump = null;
    target.tvTime = null;
  }
}
