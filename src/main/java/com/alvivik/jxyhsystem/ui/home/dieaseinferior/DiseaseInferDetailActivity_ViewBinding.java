/*
 * Binds the detail screen's views, taken from one root view, to fields of a
 * DiseaseInferDetailActivity and routes clicks on four of them to that activity's onClick. The
 * constructor resolves every view by id and fails fast if one is missing or of the wrong type.
 * Views that receive a listener are also kept here so that unbind can detach them. unbind clears
 * every field and listener it set, and it may be called only once per binding.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;

/**
 * Holds the activity and the clickable views between construction and unbind, so one instance
 * serves exactly one bind/unbind cycle.
 */
public class DiseaseInferDetailActivity_ViewBinding implements Unbinder {
  private DiseaseInferDetailActivity target;

  /**
   * References to the four clickable views, kept only so unbind can remove their listeners.
   */
  private View ivAudioView;
  private View tvAudioTextView;
  private View textInferiorResetView;
  private View textInferiorSureView;

  public DiseaseInferDetailActivity_ViewBinding(DiseaseInferDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseInferDetailActivity_ViewBinding(final DiseaseInferDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView; the quoted field name appears only
    // in that error message.
    target.textVoiceTitle = Utils.findRequiredViewAsType(source, R.id.text_voice_title, "field 'textVoiceTitle'", TextView.class);
    target.optionZh = Utils.findRequiredViewAsType(source, R.id.option_detail_zh, "field 'optionZh'", OptionLayout.class);
    target.optionPart = Utils.findRequiredViewAsType(source, R.id.option_detail_part, "field 'optionPart'", OptionLayout.class);
    target.optionType = Utils.findRequiredViewAsType(source, R.id.option_detail_type, "field 'optionType'", OptionLayout.class);
    target.optionName = Utils.findRequiredViewAsType(source, R.id.option_detail_name, "field 'optionName'", OptionLayout.class);
    target.optionStruct = Utils.findRequiredViewAsType(source, R.id.option_detail_struct, "field 'optionStruct'", OptionLayout.class);
    target.optionPosition = Utils.findRequiredViewAsType(source, R.id.option_detail_position, "field 'optionPosition'", OptionLayout.class);
    target.optionDirection = Utils.findRequiredViewAsType(source, R.id.option_detail_direction, "field 'optionDirection'", OptionLayout.class);
    target.optionCar = Utils.findRequiredViewAsType(source, R.id.option_detail_car, "field 'optionCar'", OptionLayout.class);
    target.optionDate = Utils.findRequiredViewAsType(source, R.id.option_detail_date, "field 'optionDate'", OptionLayout.class);
    target.optionState = Utils.findRequiredViewAsType(source, R.id.option_detail_statu, "field 'optionState'", OptionLayout.class);
    target.optionRequire = Utils.findRequiredViewAsType(source, R.id.option_detail_require, "field 'optionRequire'", OptionLayout.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.lin_action_layout, "field 'actionLayout'", LinearLayout.class);
    target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
    // The view is looked up once and then cast, because the same instance both fills the field and
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onClick'");
    target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
    ivAudioView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been dispatched, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same target.onClick, so that method has to tell the
        // sources apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_text, "field 'tvAudioText' and method 'onClick'");
    target.tvAudioText = Utils.castView(view, R.id.audio_text, "field 'tvAudioText'", TextView.class);
    tvAudioTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
    // The reset and confirm buttons have no field in the activity; only the click handler is
    // bound, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.text_inferior_reset, "method 'onClick'");
    textInferiorResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_inferior_sure, "method 'onClick'");
    textInferiorSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiseaseInferDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textVoiceTitle = null;
    target.optionZh = null;
    target.optionPart = null;
    target.optionType = null;
    target.optionName = null;
    target.optionStruct = null;
    target.optionPosition = null;
    target.optionDirection = null;
    target.optionCar = null;
    target.optionDate = null;
    target.optionState = null;
    target.optionRequire = null;
    target.addLayout = null;
    target.actionLayout = null;
    target.tvVoiceRemark = null;
    target.mIvAudio = null;
    target.tvAudioText = null;
    target.mRootView = null;
    target.mScrollview = null;

    // Removing the listeners drops the anonymous classes that still capture the activity, so the
    // views stop referencing it after unbind.
    ivAudioView.setOnClickListener(null);
    ivAudioView = null;
    tvAudioTextView.setOnClickListener(null);
    tvAudioTextView = null;
    textInferiorResetView.setOnClickListener(null);
    textInferiorResetView = null;
    textInferiorSureView.setOnClickListener(null);
    textInferiorSureView = null;
  }
}
