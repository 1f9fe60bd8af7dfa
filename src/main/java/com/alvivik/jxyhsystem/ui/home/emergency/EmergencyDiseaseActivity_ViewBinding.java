/*
 * Fills the fields of an EmergencyDiseaseActivity with views found in its disease form layout and
 * forwards clicks on four of those views to the activity's onClick. The constructor walks the
 * layout once, in field order, casting each view to its declared type. The audio icon and audio
 * text are both stored as fields and made clickable, while the cache and submit views are only
 * made clickable. The four clickable views are kept here so unbind can remove their listeners
 * after nulling every target field; unbind works once and throws if called again.
 */
package com.alvivik.jxyhsystem.ui.home.emergency;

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
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EmergencyDiseaseActivity_ViewBinding implements Unbinder {
  private EmergencyDiseaseActivity target;

  private View view2131296655;

  private View view2131296350;

  private View view2131297262;

  private View view2131297266;

  public EmergencyDiseaseActivity_ViewBinding(EmergencyDiseaseActivity target) {
    // Delegates with the window's decor view as root, which only works once the activity's content
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyDiseaseActivity_ViewBinding(final EmergencyDiseaseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if the id is missing from the layout or the view has a different
    // type, and the quoted text names the field in that error, so a layout change shows up when
    // the activity binds rather than later as a null field.
    target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.super_recycler_sample_bh, "field 'superRecyclerView'", SuperRecyclerView.class);
    target.optionDate = Utils.findRequiredViewAsType(source, R.id.option_date_diease, "field 'optionDate'", OptionLayout.class);
    target.optionPosition = Utils.findRequiredViewAsType(source, R.id.option_diease_pos, "field 'optionPosition'", OptionLayout.class);
    target.optionDirect = Utils.findRequiredViewAsType(source, R.id.option_diease_direct, "field 'optionDirect'", OptionLayout.class);
    target.optionVehicle = Utils.findRequiredViewAsType(source, R.id.option_diease_vehicle, "field 'optionVehicle'", OptionLayout.class);
    target.opStruct = Utils.findRequiredViewAsType(source, R.id.option_disease_struct, "field 'opStruct'", OptionLayout.class);
    target.optionStartZ = Utils.findRequiredViewAsType(source, R.id.option_diease_startzh, "field 'optionStartZ'", OptionLayout.class);
    target.optionEndZ = Utils.findRequiredViewAsType(source, R.id.option_diease_endzh, "field 'optionEndZ'", OptionLayout.class);
    target.optionDiseasePart = Utils.findRequiredViewAsType(source, R.id.option_disease_part, "field 'optionDiseasePart'", OptionLayout.class);
    target.optionDiseaseType = Utils.findRequiredViewAsType(source, R.id.option_disease_type, "field 'optionDiseaseType'", OptionLayout.class);
    target.optionDiseaseName = Utils.findRequiredViewAsType(source, R.id.option_disease_name, "field 'optionDiseaseName'", OptionLayout.class);
    target.linVehicle = Utils.findRequiredViewAsType(source, R.id.ll_disease_vehicle, "field 'linVehicle'", LinearLayout.class);
    target.linBridge = Utils.findRequiredViewAsType(source, R.id.ll_disease_bridge, "field 'linBridge'", LinearLayout.class);
    target.linTunnel = Utils.findRequiredViewAsType(source, R.id.ll_disease_tunnel, "field 'linTunnel'", LinearLayout.class);
    target.linDegree = Utils.findRequiredViewAsType(source, R.id.ll_disease_degree, "field 'linDegree'", LinearLayout.class);
    target.layoutSample = Utils.findRequiredViewAsType(source, R.id.lin_sample_diease, "field 'layoutSample'", LinearLayout.class);
    target.linAddLayout = Utils.findRequiredViewAsType(source, R.id.lin_add_option, "field 'linAddLayout'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and the message names both uses, so
    // a missing audio icon is reported against each.
    view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onClick'");
    // castView checks the already-found view against ImageView separately, since findRequiredView
    // only returns a plain View.
    target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_text, "field 'tvAudioText' and method 'onClick'");
    target.tvAudioText = Utils.castView(view, R.id.audio_text, "field 'tvAudioText'", TextView.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remark and project inputs are NoInterceptEventEditText, so a layout that declares
    // another view type under these ids fails the type check.
    target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
    target.etYjPro = Utils.findRequiredViewAsType(source, R.id.et_yj_project, "field 'etYjPro'", NoInterceptEventEditText.class);
    target.opShcd = Utils.findRequiredViewAsType(source, R.id.option_degree_sh, "field 'opShcd'", OptionLayout.class);
    target.opJjcd = Utils.findRequiredViewAsType(source, R.id.option_degree_jj, "field 'opJjcd'", OptionLayout.class);
    target.opState = Utils.findRequiredViewAsType(source, R.id.option_wait_fix, "field 'opState'", OptionLayout.class);
    target.optionCollectPerson = Utils.findRequiredViewAsType(source, R.id.option_collect_person, "field 'optionCollectPerson'", OptionLayout.class);
    target.layoutOther = Utils.findRequiredViewAsType(source, R.id.lin_other_layout, "field 'layoutOther'", LinearLayout.class);
    target.optionOtherPos = Utils.findRequiredViewAsType(source, R.id.option_diease_otherpos, "field 'optionOtherPos'", OptionLayout.class);
    // The cache and submit views are bound for clicks only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.text_patrol_cache, "method 'onClick'");
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click, whatever the view, ends in the same onClick, so the activity must branch on
        // the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_patrol_submit, "method 'onClick'");
    view2131297266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyDiseaseActivity target = this.target;
    // Guards against a second unbind; by then the target has already been released and its fields
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of a bound field shows up as null instead of reaching a view from the
    // released layout.
    target.superRecyclerView = null;
    target.optionDate = null;
    target.optionPosition = null;
    target.optionDirect = null;
    target.optionVehicle = null;
    target.opStruct = null;
    target.optionStartZ = null;
    target.optionEndZ = null;
    target.optionDiseasePart = null;
    target.optionDiseaseType = null;
    target.optionDiseaseName = null;
    target.linVehicle = null;
    target.linBridge = null;
    target.linTunnel = null;
    target.linDegree = null;
    target.layoutSample = null;
    target.linAddLayout = null;
    target.mIvAudio = null;
    target.tvAudioText = null;
    target.tvVoiceRemark = null;
    target.mRootView = null;
    target.mScrollview = null;
    target.addLayout = null;
    target.etYjPro = null;
    target.opShcd = null;
    target.opJjcd = null;
    target.opState = null;
    target.optionCollectPerson = null;
    target.layoutOther = null;
    target.optionOtherPos = null;

    // Listeners are cleared on the kept views so the anonymous listeners, which capture the
    // activity, no longer reach it through views that may outlive this binding.
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
  }
}
