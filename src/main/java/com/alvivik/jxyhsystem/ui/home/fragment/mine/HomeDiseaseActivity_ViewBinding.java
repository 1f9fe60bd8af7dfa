/*
 * Connects each view field of HomeDiseaseActivity to the view with its layout id, and clears those
 * fields again. The constructors look up all sixteen views under one root view. unbind nulls every
 * field and the stored target, so a second unbind throws instead of running twice.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;

public class HomeDiseaseActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null here marks the bindings as already cleared.
   */
  private HomeDiseaseActivity target;

  @UiThread
  public HomeDiseaseActivity_ViewBinding(HomeDiseaseActivity target) {
    // When given only the activity, the window's decor view is the search root, so every view in
    // the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDiseaseActivity_ViewBinding(HomeDiseaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has the wrong type. A layout lacking any of these ids therefore fails here
    // rather than later at first use.
    target.stvRoad = Utils.findRequiredViewAsType(source, R.id.stv_road, "field 'stvRoad'", SuperTextView.class);
    target.stvYhz = Utils.findRequiredViewAsType(source, R.id.stv_yhz, "field 'stvYhz'", SuperTextView.class);
    target.stvPosition = Utils.findRequiredViewAsType(source, R.id.stv_position, "field 'stvPosition'", SuperTextView.class);
    target.stvPart = Utils.findRequiredViewAsType(source, R.id.stv_part, "field 'stvPart'", SuperTextView.class);
    target.stvType = Utils.findRequiredViewAsType(source, R.id.stv_type, "field 'stvType'", SuperTextView.class);
    target.stvQuantities = Utils.findRequiredViewAsType(source, R.id.stv_quantities, "field 'stvQuantities'", SuperTextView.class);
    target.stvZh = Utils.findRequiredViewAsType(source, R.id.stv_zh, "field 'stvZh'", SuperTextView.class);
    target.stvShcd = Utils.findRequiredViewAsType(source, R.id.stv_shcd, "field 'stvShcd'", SuperTextView.class);
    target.stvJjcd = Utils.findRequiredViewAsType(source, R.id.stv_jjcd, "field 'stvJjcd'", SuperTextView.class);
    target.stvStatus = Utils.findRequiredViewAsType(source, R.id.stv_status, "field 'stvStatus'", SuperTextView.class);
    target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
    target.tvAudioText = Utils.findRequiredViewAsType(source, R.id.audio_text, "field 'tvAudioText'", TextView.class);
    target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDiseaseActivity target = this.target;
    // Guards against a second unbind, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, using the local copy taken above.
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbind.
    target.stvRoad = null;
    target.stvYhz = null;
    target.stvPosition = null;
    target.stvPart = null;
    target.stvType = null;
    target.stvQuantities = null;
    target.stvZh = null;
    target.stvShcd = null;
    target.stvJjcd = null;
    target.stvStatus = null;
    target.mIvAudio = null;
    target.tvAudioText = null;
    target.tvVoiceRemark = null;
    target.mRootView = null;
    target.mScrollview = null;
    target.addLayout = null;
  }
}
