/*
 * Connects ProDisDiseaseFragment's annotated fields and its click method to a view tree. The
 * constructor looks each id up in source, casts the view to the field's type and assigns it
 * directly into the fragment. On the audio icon and label it also installs a debouncing click
 * listener that forwards to onViewClicked. unbind reverses all of this: it clears the stored
 * target, nulls every field and detaches both listeners, and it may run only once per binding.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.fragmentdis;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;

public class ProDisDiseaseFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the fragment; it is null after unbind, which is how a second
   * call is detected.
   */
  private ProDisDiseaseFragment target;

  /**
   * The two clickable views are kept separately because unbind must still remove their listeners
   * after the fragment's own fields have been nulled.
   */
  private View imageAutoIconView;
  private View audioTextView;

  /**
   * Each lookup throws with a message naming the field if the id is missing from source or the
   * view has another type. A layout change that drops an id therefore fails here at bind time, not
   * later when the field is used.
   */
  public ProDisDiseaseFragment_ViewBinding(final ProDisDiseaseFragment target, View source) {
    this.target = target;

    // Holds the raw View for the two ids that need both a field and a click listener.
    View view;
    target.optionDiseasePos = Utils.findRequiredViewAsType(source, R.id.option_diease_pos, "field 'optionDiseasePos'", OptionLayout.class);
    target.optionDiseaseDirect = Utils.findRequiredViewAsType(source, R.id.option_diease_direct, "field 'optionDiseaseDirect'", OptionLayout.class);
    target.optionStartZ = Utils.findRequiredViewAsType(source, R.id.option_diease_startzh, "field 'optionStartZ'", OptionLayout.class);
    target.llEndZh = Utils.findRequiredViewAsType(source, R.id.ll_endzh, "field 'llEndZh'", LinearLayout.class);
    target.optionEndZ = Utils.findRequiredViewAsType(source, R.id.option_diease_endzh, "field 'optionEndZ'", OptionLayout.class);
    target.optionOtherPos = Utils.findRequiredViewAsType(source, R.id.option_diease_otherpos, "field 'optionOtherPos'", OptionLayout.class);
    target.linOtherPos = Utils.findRequiredViewAsType(source, R.id.lin_other_layout, "field 'linOtherPos'", LinearLayout.class);
    target.optionDiseasePart = Utils.findRequiredViewAsType(source, R.id.option_disease_part, "field 'optionDiseasePart'", OptionLayout.class);
    target.optionDiseaseType = Utils.findRequiredViewAsType(source, R.id.option_disease_type, "field 'optionDiseaseType'", OptionLayout.class);
    target.optionDiseaseName = Utils.findRequiredViewAsType(source, R.id.option_disease_name, "field 'optionDiseaseName'", OptionLayout.class);
    target.optionVehicle = Utils.findRequiredViewAsType(source, R.id.option_diease_vehicle, "field 'optionVehicle'", OptionLayout.class);
    target.opStruct = Utils.findRequiredViewAsType(source, R.id.option_disease_struct, "field 'opStruct'", OptionLayout.class);
    target.opDefect = Utils.findRequiredViewAsType(source, R.id.option_disease_defect, "field 'opDefect'", OptionLayout.class);
    target.opMaintain = Utils.findRequiredViewAsType(source, R.id.option_disease_maintain, "field 'opMaintain'", OptionLayout.class);
    target.opJudge = Utils.findRequiredViewAsType(source, R.id.option_disease_judge, "field 'opJudge'", OptionLayout.class);
    target.opCuring = Utils.findRequiredViewAsType(source, R.id.option_disease_curing, "field 'opCuring'", OptionLayout.class);
    target.optionDiseaseShcd = Utils.findRequiredViewAsType(source, R.id.option_degree_sh, "field 'optionDiseaseShcd'", OptionLayout.class);
    target.optionDiseaseJjcd = Utils.findRequiredViewAsType(source, R.id.option_degree_jj, "field 'optionDiseaseJjcd'", OptionLayout.class);
    target.linVehicle = Utils.findRequiredViewAsType(source, R.id.ll_disease_vehicle, "field 'linVehicle'", LinearLayout.class);
    target.linBridge = Utils.findRequiredViewAsType(source, R.id.ll_disease_bridge, "field 'linBridge'", LinearLayout.class);
    target.linTunnel = Utils.findRequiredViewAsType(source, R.id.ll_disease_tunnel, "field 'linTunnel'", LinearLayout.class);
    target.linDegree = Utils.findRequiredViewAsType(source, R.id.ll_disease_degree, "field 'linDegree'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    target.optionDiseaseProject = Utils.findRequiredViewAsType(source, R.id.option_disease_project, "field 'optionDiseaseProject'", OptionLayout.class);
    target.llEstimateProject = Utils.findRequiredViewAsType(source, R.id.ll_estimate_project, "field 'llEstimateProject'", LinearLayout.class);
    target.etYjPro = Utils.findRequiredViewAsType(source, R.id.et_yj_project, "field 'etYjPro'", NoInterceptEventEditText.class);
    target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.text_voice_title, "field 'tvVoiceTitle'", TextView.class);
    target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
    // The icon is fetched as a plain View first, so the same object fills mIvAudio after the cast
    // and also receives the listener.
    view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onViewClicked'");
    target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
    imageAutoIconView = view;
    // The debouncing listener ignores rapid repeat clicks, so one quick double tap does not start
    // and then stop playback. The listener captures the final target, so the view holds a
    // reference to the fragment until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The label is bound the same way, but onViewClicked has no case for its id, and
    // initDetailData later replaces this listener.
    view = Utils.findRequiredView(source, R.id.audio_text, "field 'tvAudioText' and method 'onViewClicked'");
    target.tvAudioText = Utils.castView(view, R.id.audio_text, "field 'tvAudioText'", TextView.class);
    audioTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the first call set target to null.
   */
  @Override
  public void unbind() {
    ProDisDiseaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails fast instead of working on a
    // fragment whose views are gone.
    this.target = null;

    // From here on, any fragment code that uses one of these view fields will find null.
    target.optionDiseasePos = null;
    target.optionDiseaseDirect = null;
    target.optionStartZ = null;
    target.llEndZh = null;
    target.optionEndZ = null;
    target.optionOtherPos = null;
    target.linOtherPos = null;
    target.optionDiseasePart = null;
    target.optionDiseaseType = null;
    target.optionDiseaseName = null;
    target.optionVehicle = null;
    target.opStruct = null;
    target.opDefect = null;
    target.opMaintain = null;
    target.opJudge = null;
    target.opCuring = null;
    target.optionDiseaseShcd = null;
    target.optionDiseaseJjcd = null;
    target.linVehicle = null;
    target.linBridge = null;
    target.linTunnel = null;
    target.linDegree = null;
    target.llProject = null;
    target.optionDiseaseProject = null;
    target.llEstimateProject = null;
    target.etYjPro = null;
    target.tvVoiceTitle = null;
    target.tvVoiceRemark = null;
    target.mIvAudio = null;
    target.tvAudioText = null;
    target.mRootView = null;
    target.mScrollview = null;
    target.addLayout = null;

    // Removing the listeners drops the fragment reference each one captured, so a view that
    // outlives the binding does not keep the fragment reachable.
    imageAutoIconView.setOnClickListener(null);
    imageAutoIconView = null;
    audioTextView.setOnClickListener(null);
    audioTextView = null;
  }
}
