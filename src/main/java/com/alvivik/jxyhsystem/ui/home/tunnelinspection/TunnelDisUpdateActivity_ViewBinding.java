/*
 * Connects TunnelDisUpdateActivity's layout to its view fields and sends clicks from four views to
 * the activity's single onClick. Construction finds each view by id under the given root and stops
 * with an error when one is absent or has the wrong class; the four clickable views are kept in
 * private fields. unbind undoes this once: it nulls every field it filled and removes each
 * listener, and a second call throws.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection;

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

public class TunnelDisUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as already unbound.
   */
  private TunnelDisUpdateActivity target;

  /**
   * Held only so unbind can detach their listeners; btCommitView is never stored on the activity.
   */
  private View linNetworkTipView;
  private View imageAutoIconView;
  private View audioTextView;
  private View btCommitView;

  /**
   * Searches the window's decor view, so setContentView must have run first or the required
   * lookups fail.
   */
  public TunnelDisUpdateActivity_ViewBinding(TunnelDisUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Listeners capture the final target parameter, not the field, so nulling this.target in unbind
   * does not silence them; the listeners themselves must be removed.
   */
  public TunnelDisUpdateActivity_ViewBinding(final TunnelDisUpdateActivity target, View source) {
    this.target = target;

    target.tvTitleTip =
        Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tvTitleTip'", TextView.class);
    View view;
    // Found as a plain View first so the same object can be cast into rlNetWorkTip and also given
    // a listener.
    view = Utils.findRequiredView(source, R.id.lin_network_tip, "field 'rlNetWorkTip' and method 'onClick'");
    target.rlNetWorkTip = Utils.castView(view, R.id.lin_network_tip, "field 'rlNetWorkTip'", RelativeLayout.class);
    linNetworkTipView = view;
    // Debounced, so a second tap that comes too soon is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup is independent, so their order does not matter; a missing id stops construction
    // at the first failure and leaves earlier fields already set on the activity.
    target.opPileNo =
        Utils.findRequiredViewAsType(source, R.id.option_tunnel_pileno, "field 'opPileNo'", OptionLayout.class);
    target.opDirect =
        Utils.findRequiredViewAsType(source, R.id.option_tunnel_direct, "field 'opDirect'", OptionLayout.class);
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
    target.opStatus =
        Utils.findRequiredViewAsType(source, R.id.option_tunnel_status, "field 'opStatus'", OptionLayout.class);
    target.opCollect =
        Utils.findRequiredViewAsType(source, R.id.option_tunnel_collect_person, "field 'opCollect'", OptionLayout.class);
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
    // The field is spelled linaddlayout here; renaming it on the activity means changing both this
    // line and unbind.
    target.linaddlayout =
        Utils.findRequiredViewAsType(source, R.id.lin_add_option, "field 'linaddlayout'", LinearLayout.class);
    target.etYjPro =
        Utils.findRequiredViewAsType(source, R.id.et_yj_project, "field 'etYjPro'", NoInterceptEventEditText.class);
    target.addLayout =
        Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
    // bt_commit is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TunnelDisUpdateActivity target = this.target;
    // Guards against a double unbind, which would otherwise crash on the already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must be added here
    // too, or the activity keeps holding that view.
    target.tvTitleTip = null;
    target.rlNetWorkTip = null;
    target.opPileNo = null;
    target.opDirect = null;
    target.opPart = null;
    target.opType = null;
    target.opName = null;
    target.opJudge = null;
    target.opMaintain = null;
    target.opStatus = null;
    target.opCollect = null;
    target.tvVoiceRemark = null;
    target.mIvAudio = null;
    target.tvAudioText = null;
    target.mRootView = null;
    target.mScrollview = null;
    target.linaddlayout = null;
    target.etYjPro = null;
    target.addLayout = null;

    // Removing listeners before dropping the references stops views that may outlive this binding
    // from calling back into the activity.
    linNetworkTipView.setOnClickListener(null);
    linNetworkTipView = null;
    imageAutoIconView.setOnClickListener(null);
    imageAutoIconView = null;
    audioTextView.setOnClickListener(null);
    audioTextView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
