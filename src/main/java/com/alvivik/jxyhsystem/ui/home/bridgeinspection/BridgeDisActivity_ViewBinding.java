/*
 * ButterKnife Unbinder that links BridgeDisActivity's view fields to views in its layout and sends
 * five views' clicks to target.onClick. The constructor looks up each view by id, checks its type
 * and assigns it to the activity. Each clickable view is also kept in a field of this class, so
 * that unbind can later detach its listener. Binding must come first; unbind then clears every
 * field and listener, and it can run only once.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
 * 桥梁病害
 *
 */
public class BridgeDisActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which marks the binding as cleared.
   */
  private BridgeDisActivity target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View view2131296751;

  private View view2131297325;

  private View view2131296350;

  private View view2131296655;

  private View view2131296368;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set, or the
   * lookups below find nothing and fail.
   */
  public BridgeDisActivity_ViewBinding(BridgeDisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BridgeDisActivity_ViewBinding(final BridgeDisActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleTip = Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tvTitleTip'", TextView.class);
    // The description names the field and the method; ButterKnife puts it in the error it throws
    // when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.lin_network_tip, "field 'rlNetWorkTip' and method 'onClick'");
    // castView checks the view's type, so a layout whose lin_network_tip is not a RelativeLayout
    // fails here with the field name in the message.
    target.rlNetWorkTip = Utils.castView(view, R.id.lin_network_tip, "field 'rlNetWorkTip'", RelativeLayout.class);
    view2131296751 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views forward to the same target.onClick, so that method has to tell
        // them apart by p0's id.
        target.onClick(p0);
      }
    });
    // opTitle is bound as a TextView even though its id and name suggest an option row; the type
    // here must match the view in the layout.
    target.opTitle = Utils.findRequiredViewAsType(source, R.id.option_disease_title, "field 'opTitle'", TextView.class);
    target.opPileNo = Utils.findRequiredViewAsType(source, R.id.option_bridge_pileno, "field 'opPileNo'", OptionLayout.class);
    target.opDirect = Utils.findRequiredViewAsType(source, R.id.option_bridge_direct, "field 'opDirect'", OptionLayout.class);
    target.opCollect = Utils.findRequiredViewAsType(source, R.id.option_bridge_collect_person, "field 'opCollect'", OptionLayout.class);
    target.opStatus = Utils.findRequiredViewAsType(source, R.id.option_bridge_status, "field 'opStatus'", OptionLayout.class);
    target.opPart = Utils.findRequiredViewAsType(source, R.id.option_bridge_part, "field 'opPart'", OptionLayout.class);
    target.opType = Utils.findRequiredViewAsType(source, R.id.option_bridge_type, "field 'opType'", OptionLayout.class);
    target.opName = Utils.findRequiredViewAsType(source, R.id.option_bridge_name, "field 'opName'", OptionLayout.class);
    target.opStruct = Utils.findRequiredViewAsType(source, R.id.option_bridge_struct, "field 'opStruct'", OptionLayout.class);
    target.opDefectType = Utils.findRequiredViewAsType(source, R.id.option_degree_sh, "field 'opDefectType'", OptionLayout.class);
    target.opMaintain = Utils.findRequiredViewAsType(source, R.id.option_degree_jj, "field 'opMaintain'", OptionLayout.class);
    target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
    // The microphone icon is both assigned to a field and wired for clicks, so it uses
    // findRequiredView plus castView rather than findRequiredViewAsType.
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
    target.linAddLayout = Utils.findRequiredViewAsType(source, R.id.lin_add_option, "field 'linAddLayout'", LinearLayout.class);
    target.etYjPro = Utils.findRequiredViewAsType(source, R.id.et_yj_project, "field 'etYjPro'", NoInterceptEventEditText.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
    target.rcAdd = Utils.findRequiredViewAsType(source, R.id.rc_add, "field 'rcAdd'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onClick'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_bridge_cache is bound only for its click; the activity has no field for it, so the only
    // reference to it is view2131297325.
    view = Utils.findRequiredView(source, R.id.tv_bridge_cache, "method 'onClick'");
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled at once while the fields below are still
    // cleared through the local.
    BridgeDisActivity target = this.target;
    // Makes unbind single-use: a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released while the activity object lives on;
    // any later use of these fields in the activity gets null.
    target.tvTitleTip = null;
    target.rlNetWorkTip = null;
    target.opTitle = null;
    target.opPileNo = null;
    target.opDirect = null;
    target.opCollect = null;
    target.opStatus = null;
    target.opPart = null;
    target.opType = null;
    target.opName = null;
    target.opStruct = null;
    target.opDefectType = null;
    target.opMaintain = null;
    target.tvVoiceRemark = null;
    target.mIvAudio = null;
    target.tvAudioText = null;
    target.mRootView = null;
    target.mScrollview = null;
    target.linAddLayout = null;
    target.etYjPro = null;
    target.addLayout = null;
    target.rcAdd = null;
    target.btAdd = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding on to
    // the activity.
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
  }
}
