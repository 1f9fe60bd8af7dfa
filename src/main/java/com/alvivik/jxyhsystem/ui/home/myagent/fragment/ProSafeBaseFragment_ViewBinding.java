/*
 * Binds the fragment's twelve view fields by id under the given source view and clears them again
 * on unbind. Each lookup goes through findRequiredViewAsType, which fails with an error naming the
 * field when the id is missing or the view has another type. A layout change that drops or retypes
 * any one of these ids therefore breaks binding for the whole fragment. Unlike the activity
 * binding, only a constructor taking an explicit source view exists.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;

public class ProSafeBaseFragment_ViewBinding implements Unbinder {
  private ProSafeBaseFragment target;

  /**
   * Every id below must be found under source, or construction fails at that field.
   */
  public ProSafeBaseFragment_ViewBinding(ProSafeBaseFragment target, View source) {
    this.target = target;

    target.stvDiseaseType = Utils.findRequiredViewAsType(source, R.id.stv_disease_type, "field 'stvDiseaseType'", SuperTextView.class);
    target.optionSgdw = Utils.findRequiredViewAsType(source, R.id.option_sgdw, "field 'optionSgdw'", OptionLayout.class);
    target.optionRoad = Utils.findRequiredViewAsType(source, R.id.option_road, "field 'optionRoad'", OptionLayout.class);
    target.optionApplyUser = Utils.findRequiredViewAsType(source, R.id.option_apply_user, "field 'optionApplyUser'", OptionLayout.class);
    target.optionApplyTime = Utils.findRequiredViewAsType(source, R.id.option_apply_time, "field 'optionApplyTime'", OptionLayout.class);
    target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.text_voice_title, "field 'tvVoiceTitle'", TextView.class);
    target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
    target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
    target.tvAudioText = Utils.findRequiredViewAsType(source, R.id.audio_text, "field 'tvAudioText'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
  }

  @Override
  public void unbind() {
    ProSafeBaseFragment target = this.target;
    // unbind can run only once per binding; a second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null, so code running after unbind sees null rather than views from a
    // discarded layout.
    target.stvDiseaseType = null;
    target.optionSgdw = null;
    target.optionRoad = null;
    target.optionApplyUser = null;
    target.optionApplyTime = null;
    target.tvVoiceTitle = null;
    target.tvVoiceRemark = null;
    target.mIvAudio = null;
    target.tvAudioText = null;
    target.mRootView = null;
    target.mScrollview = null;
    target.addLayout = null;
  }
}
