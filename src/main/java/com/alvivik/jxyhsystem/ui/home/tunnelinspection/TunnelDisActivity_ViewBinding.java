/*
 * Binds TunnelDisActivity's layout views to its fields and sends clicks from five views to the
 * activity's single onClick. The constructor finds each view by resource id under a root view and
 * fails if one is missing or has the wrong class. It keeps the clickable views so their listeners
 * can be removed later. unbind may run only once: afterwards every field it filled is null and no
 * listener remains, so the activity must not touch those fields again.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection;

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

public class TunnelDisActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind clears it and treats null as a sign it
   * already ran.
   */
  private TunnelDisActivity target;

  /**
   * Clickable views kept only so unbind can clear their listeners; tvTunnelCacheView has no
   * matching field on the activity, so this is the only reference to it.
   */
  private View linNetworkTipView;
  private View imageAutoIconView;
  private View audioTextView;
  private View btAddView;
  private View tvTunnelCacheView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public TunnelDisActivity_ViewBinding(TunnelDisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; they call the parameter, not
   * this.target, so clearing the field in unbind does not stop them, which is why unbind also
   * removes each listener.
   */
  public TunnelDisActivity_ViewBinding(final TunnelDisActivity target, View source) {
    this.target = target;

    target.tvTitleTip =
        Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tvTitleTip'", TextView.class);
    View view;
    // A view that is both a field and a click source is looked up once, cast to the field's class
    // and remembered for unbind; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.lin_network_tip, "field 'rlNetWorkTip' and method 'onClick'");
    target.rlNetWorkTip = Utils.castView(view, R.id.lin_network_tip, "field 'rlNetWorkTip'", RelativeLayout.class);
    linNetworkTipView = view;
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // reaches onClick once; all five listeners share one onClick, which must tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.opTitle =
        Utils.findRequiredViewAsType(source, R.id.option_disease_title, "field 'opTitle'", TextView.class);
    target.opPileNo =
        Utils.findRequiredViewAsType(source, R.id.option_tunnel_pileno, "field 'opPileNo'", OptionLayout.class);
    target.opDirect =
        Utils.findRequiredViewAsType(source, R.id.option_tunnel_direct, "field 'opDirect'", OptionLayout.class);
    target.opCollect =
        Utils.findRequiredViewAsType(source, R.id.option_tunnel_collect_person, "field 'opCollect'", OptionLayout.class);
    target.opStatus =
        Utils.findRequiredViewAsType(source, R.id.option_tunnel_status, "field 'opStatus'", OptionLayout.class);
    target.opPart =
        Utils.findRequiredViewAsType(source, R.id.option_tunnel_part, "field 'opPart'", OptionLayout.class);
    target.opType =
        Utils.findRequiredViewAsType(source, R.id.option_tunnel_type, "field 'opType'", OptionLayout.class);
    target.opName =
        Utils.findRequiredViewAsType(source, R.id.option_tunnel_name, "field 'opName'", OptionLayout.class);
    target.opJudge =
        Utils.findRequiredViewAsType(source, R.id.option_degree_sh, "field 'opJudge'", OptionLayout.class);
    target.opMaintain =
        Utils.findRequiredViewAsType(source, R.id.option_degree_jj, "field 'opMaintain'", OptionLayout.class);
    target.tvVoiceRemark =
        Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
    view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onClick'");
    target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
    imageAutoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_text, "field 'tvAudioText' and method 'onClick'");
    target.tvAudioText = Utils.castView(view, R.id.audio_text, "field 'tvAudioText'", TextView.class);
    audioTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRootView =
        Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", LinearLayout.class);
    target.mScrollview =
        Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
    target.linAddLayout =
        Utils.findRequiredViewAsType(source, R.id.lin_add_option, "field 'linAddLayout'", LinearLayout.class);
    target.etYjPro =
        Utils.findRequiredViewAsType(source, R.id.et_yj_project, "field 'etYjPro'", NoInterceptEventEditText.class);
    target.addLayout =
        Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
    target.rcAdd =
        Utils.findRequiredViewAsType(source, R.id.rc_add, "field 'rcAdd'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onClick'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only a click source, so it is found but never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_tunnel_cache, "method 'onClick'");
    tvTunnelCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TunnelDisActivity target = this.target;
    // A second unbind throws here rather than failing on the already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree; a field added in the
    // constructor must also be cleared here.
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
    target.opJudge = null;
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

    // Each listener holds the activity, so it is removed before the view reference is dropped;
    // otherwise a view that outlives this binding could still call onClick.
    linNetworkTipView.setOnClickListener(null);
    linNetworkTipView = null;
    imageAutoIconView.setOnClickListener(null);
    imageAutoIconView = null;
    audioTextView.setOnClickListener(null);
    audioTextView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
    tvTunnelCacheView.setOnClickListener(null);
    tvTunnelCacheView = null;
  }
}
