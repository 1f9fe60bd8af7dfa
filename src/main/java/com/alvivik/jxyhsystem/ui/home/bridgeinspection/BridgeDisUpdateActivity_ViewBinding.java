/*
 * ButterKnife Unbinder for BridgeDisUpdateActivity that assigns its view fields from the layout
 * and sends four views' clicks to target.onClick. The constructor binds first; unbind then nulls
 * the fields, detaches the listeners and can run only once. Unlike BridgeDisActivity_ViewBinding,
 * it binds no opTitle, rcAdd or btAdd field, and its click-only view is bt_commit rather than
 * tv_bridge_cache.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection;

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

/**
 * 桥梁病害修改
 *
 */
public class BridgeDisUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a second unbind throw.
   */
  private BridgeDisUpdateActivity target;

  /**
   * Four click views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View view2131296751;

  private View view2131296655;

  private View view2131296369;

  private View view2131296350;

  public BridgeDisUpdateActivity_ViewBinding(BridgeDisUpdateActivity target) {
    // Takes the decor view as root, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BridgeDisUpdateActivity_ViewBinding(final BridgeDisUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleTip = Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tvTitleTip'", TextView.class);
    // If lin_network_tip is not in the layout, the lookup fails with this description, which names
    // both the field and the click method.
    view = Utils.findRequiredView(source, R.id.lin_network_tip, "field 'rlNetWorkTip' and method 'onClick'");
    target.rlNetWorkTip = Utils.castView(view, R.id.lin_network_tip, "field 'rlNetWorkTip'", RelativeLayout.class);
    view2131296751 = view;
    // The debounced listener drops rapid repeat clicks, and every bound click goes to the same
    // target.onClick, which has to switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The option rows are bound in a different order than in the create screen, but each binding
    // stands alone, so the order has no effect.
    target.opPileNo = Utils.findRequiredViewAsType(source, R.id.option_bridge_pileno, "field 'opPileNo'", OptionLayout.class);
    target.opDirect = Utils.findRequiredViewAsType(source, R.id.option_bridge_direct, "field 'opDirect'", OptionLayout.class);
    target.opPart = Utils.findRequiredViewAsType(source, R.id.option_bridge_part, "field 'opPart'", OptionLayout.class);
    target.opType = Utils.findRequiredViewAsType(source, R.id.option_bridge_type, "field 'opType'", OptionLayout.class);
    target.opName = Utils.findRequiredViewAsType(source, R.id.option_bridge_name, "field 'opName'", OptionLayout.class);
    target.opStruct = Utils.findRequiredViewAsType(source, R.id.option_bridge_struct, "field 'opStruct'", OptionLayout.class);
    target.opDefectType = Utils.findRequiredViewAsType(source, R.id.option_degree_sh, "field 'opDefectType'", OptionLayout.class);
    target.opMaintain = Utils.findRequiredViewAsType(source, R.id.option_degree_jj, "field 'opMaintain'", OptionLayout.class);
    target.opStatus = Utils.findRequiredViewAsType(source, R.id.option_bridge_status, "field 'opStatus'", OptionLayout.class);
    target.opCollect = Utils.findRequiredViewAsType(source, R.id.option_bridge_collect_person, "field 'opCollect'", OptionLayout.class);
    target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
    view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onClick'");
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
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
    // The field is spelled linAddlayout here and linAddLayout in BridgeDisActivity, so code shared
    // between the two screens cannot reuse the same name.
    target.linAddlayout = Utils.findRequiredViewAsType(source, R.id.lin_add_option, "field 'linAddlayout'", LinearLayout.class);
    target.etYjPro = Utils.findRequiredViewAsType(source, R.id.et_yj_project, "field 'etYjPro'", NoInterceptEventEditText.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
    // bt_commit is bound only for its click; the activity keeps no field for it, and this class
    // holds it as view2131296369.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BridgeDisUpdateActivity target = this.target;
    // Throws IllegalStateException if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the views be released; the activity sees null in any of them afterwards.
    target.tvTitleTip = null;
    target.rlNetWorkTip = null;
    target.opPileNo = null;
    target.opDirect = null;
    target.opPart = null;
    target.opType = null;
    target.opName = null;
    target.opStruct = null;
    target.opDefectType = null;
    target.opMaintain = null;
    target.opStatus = null;
    target.opCollect = null;
    target.tvVoiceRemark = null;
    target.mIvAudio = null;
    target.tvAudioText = null;
    target.mRootView = null;
    target.mScrollview = null;
    target.linAddlayout = null;
    target.etYjPro = null;
    target.addLayout = null;

    // Detaching the listeners removes their captured reference to target, so the views no longer
    // keep the activity reachable.
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
