/*
 * Assigns SetHeadActivity's photoView from the layout when constructed, by default searching the
 * window's decor view, and clears it in unbind, which throws if called a second time.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;

import uk.co.senab.photoview.PhotoView;

public class SetHeadActivity_ViewBinding implements Unbinder {
  private SetHeadActivity target;

  public SetHeadActivity_ViewBinding(SetHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetHeadActivity_ViewBinding(SetHeadActivity target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    SetHeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails the check above.
    this.target = null;

    target.photoView = null;
  }
}
