/*
 * Binds MiPushTestActivity.llJump to the splash_timer_layout view and clears it on unbind. The
 * single-argument constructor looks the view up under the window's decor view. A binding can be
 * released only once.
 */
package com.alvivik.jxyhsystem.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;

public class MiPushTestActivity_ViewBinding implements Unbinder {
  private MiPushTestActivity target;

  @UiThread
  public MiPushTestActivity_ViewBinding(MiPushTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiPushTestActivity_ViewBinding(MiPushTestActivity target, View source) {
    this.target = target;

    // Fails with IllegalStateException if the id is missing or the view is not a LinearLayout.
    target.llJump = Utils.findRequiredViewAsType(source, R.id.splash_timer_layout, "field 'llJump'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiPushTestActivity target = this.target;
    // The first unbind nulls target, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llJump = null;
  }
}
