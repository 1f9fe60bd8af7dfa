/*
 * Looks up views in PatrolDiseaseNewActivity's layout by resource id, stores them in the
 * activity's fields, and wires four clickable views to the activity's onClick through debouncing
 * listeners. The constructors do all binding at once, and unbind undoes both the field assignments
 * and the listeners. The single-argument constructor searches the window's decor view, so it needs
 * the activity's content view to be set first. Any view missing from the layout, or of the wrong
 * type, makes construction fail. After unbind the instance cannot be used again.
 */
package com.alvivik.jxyhsystem.ui.home.patrol;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

public class PatrolDiseaseNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set until unbind, and null afterwards means the bindings
   * are already cleared.
   */
  private PatrolDiseaseNewActivity target;

  /**
   * Each of these four fields keeps one clickable view so unbind can detach its listener later.
   * The view held by patrolCacheView is never stored on the activity, so this is its only
   * reference.
   */
  private View audioIconView;

  private View audioTextView;

  private View addButtonView;

  private View patrolCacheView;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's window
   * can be found.
   */
  public PatrolDiseaseNewActivity_ViewBinding(PatrolDiseaseNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call in this constructor throws IllegalStateException if the id is
   * missing or the view is not the given class. The quoted description goes into that exception's
   * message.
   */
  public PatrolDiseaseNewActivity_ViewBinding(final PatrolDiseaseNewActivity target, View source) {
    this.target = target;

    // Reused in turn for each of the four views that get a click listener, so each one can be
    // stored and wired before moving on.
    View view;
    target.superRcSample = Utils.findRequiredViewAsType(source, R.id.super_recycler_sample_bh, "field 'superRcSample'", SuperRecyclerView.class);
    target.opTitle = Utils.findRequiredViewAsType(source, R.id.option_disease_title, "field 'opTitle'", TextView.class);
    target.opPosition = Utils.findRequiredViewAsType(source, R.id.option_disease_pos, "field 'opPosition'", OptionLayout.class);
    target.opDirect = Utils.findRequiredViewAsType(source, R.id.option_disease_direct, "field 'opDirect'", OptionLayout.class);
    target.opStartZh = Utils.findRequiredViewAsType(source, R.id.option_disease_startzh, "field 'opStartZh'", OptionLayout.class);
    target.opEndZh = Utils.findRequiredViewAsType(source, R.id.option_disease_endzh, "field 'opEndZh'", OptionLayout.class);
    target.opPart = Utils.findRequiredViewAsType(source, R.id.option_disease_part, "field 'opPart'", OptionLayout.class);
    target.opType = Utils.findRequiredViewAsType(source, R.id.option_disease_type, "field 'opType'", OptionLayout.class);
    target.opName = Utils.findRequiredViewAsType(source, R.id.option_disease_name, "field 'opName'", OptionLayout.class);
    target.opVehicle = Utils.findRequiredViewAsType(source, R.id.option_disease_vehicle, "field 'opVehicle'", OptionLayout.class);
    target.opStruct = Utils.findRequiredViewAsType(source, R.id.option_disease_struct, "field 'opStruct'", OptionLayout.class);
    target.opShcd = Utils.findRequiredViewAsType(source, R.id.option_degree_sh, "field 'opShcd'", OptionLayout.class);
    target.opJjcd = Utils.findRequiredViewAsType(source, R.id.option_degree_jj, "field 'opJjcd'", OptionLayout.class);
    target.opOtherPos = Utils.findRequiredViewAsType(source, R.id.option_diease_otherpos, "field 'opOtherPos'", OptionLayout.class);
    target.opStatus = Utils.findRequiredViewAsType(source, R.id.option_select_status, "field 'opStatus'", OptionLayout.class);
    target.opCollectDate = Utils.findRequiredViewAsType(source, R.id.option_disease_date, "field 'opCollectDate'", OptionLayout.class);
    target.opCollectPerson = Utils.findRequiredViewAsType(source, R.id.option_collect_person, "field 'opCollectPerson'", OptionLayout.class);
    target.opBridgeName = Utils.findRequiredViewAsType(source, R.id.option_disease_bridge_name, "field 'opBridgeName'", OptionLayout.class);
    target.linBridgeName = Utils.findRequiredViewAsType(source, R.id.ll_disease_bridge_name, "field 'linBridgeName'", LinearLayout.class);
    target.linVehicle = Utils.findRequiredViewAsType(source, R.id.ll_disease_vehicle, "field 'linVehicle'", LinearLayout.class);
    target.linBridge = Utils.findRequiredViewAsType(source, R.id.ll_disease_bridge, "field 'linBridge'", LinearLayout.class);
    target.linTunnel = Utils.findRequiredViewAsType(source, R.id.ll_disease_tunnel, "field 'linTunnel'", LinearLayout.class);
    target.linDegree = Utils.findRequiredViewAsType(source, R.id.ll_disease_degree, "field 'linDegree'", LinearLayout.class);
    target.layoutSample = Utils.findRequiredViewAsType(source, R.id.lin_sample_disease, "field 'layoutSample'", LinearLayout.class);
    target.linAddLayout = Utils.findRequiredViewAsType(source, R.id.lin_add_option, "field 'linAddLayout'", LinearLayout.class);
    target.etYjPro = Utils.findRequiredViewAsType(source, R.id.et_yj_project, "field 'etYjPro'", NoInterceptEventEditText.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
    // The lookup and the cast are separate steps so the untyped View is also available here for
    // the listener and for audioIconView.
    view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onClick'");
    target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
    audioIconView = view;
    // A DebouncingOnClickListener ignores a click that follows an accepted one until the main
    // thread posts a re-enable, so a quick double tap calls onClick only once. The enabled state
    // is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same target.onClick, so the activity has to tell the sources
        // apart by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_text, "field 'tvAudioText' and method 'onClick'");
    target.tvAudioText = Utils.castView(view, R.id.audio_text, "field 'tvAudioText'", TextView.class);
    audioTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The voice remark view is an edit text, not a TextView, even though its field name starts
    // with tv.
    target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
    target.rcAdd = Utils.findRequiredViewAsType(source, R.id.rc_add, "field 'rcAdd'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onClick'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a click handler is bound here, so there is no castView step and no field is set on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_patrol_cache, "method 'onClick'");
    patrolCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then cleared before any other work, so a second call to
    // unbind throws instead of clearing the views twice.
    PatrolDiseaseNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set in the constructor, so the activity no longer holds its views
    // after unbinding.
    target.superRcSample = null;
    target.opTitle = null;
    target.opPosition = null;
    target.opDirect = null;
    target.opStartZh = null;
    target.opEndZh = null;
    target.opPart = null;
    target.opType = null;
    target.opName = null;
    target.opVehicle = null;
    target.opStruct = null;
    target.opShcd = null;
    target.opJjcd = null;
    target.opOtherPos = null;
    target.opStatus = null;
    target.opCollectDate = null;
    target.opCollectPerson = null;
    target.opBridgeName = null;
    target.linBridgeName = null;
    target.linVehicle = null;
    target.linBridge = null;
    target.linTunnel = null;
    target.linDegree = null;
    target.layoutSample = null;
    target.linAddLayout = null;
    target.etYjPro = null;
    target.mRootView = null;
    target.mScrollview = null;
    target.addLayout = null;
    target.mIvAudio = null;
    target.tvAudioText = null;
    target.tvVoiceRemark = null;
    target.rcAdd = null;
    target.btAdd = null;

    // Each anonymous listener captured the final target, so removing the listeners keeps the views
    // from still holding a reference to the activity. The fields are then nulled, which makes any
    // later use of them fail fast.
    audioIconView.setOnClickListener(null);
    audioIconView = null;
    audioTextView.setOnClickListener(null);
    audioTextView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    patrolCacheView.setOnClickListener(null);
    patrolCacheView = null;
  }
}
