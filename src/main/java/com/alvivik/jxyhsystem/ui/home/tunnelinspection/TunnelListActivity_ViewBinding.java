/*
 * Binds TunnelListActivity's views from a root view into the activity's fields and sends clicks on
 * the network tip bar to the activity's onClick. The constructor looks up each id through Utils,
 * which fails when a required view is missing or has the wrong type, so the layout must hold all
 * six ids. unbind undoes this: it clears every field and the one click listener, and it may run
 * only once per binding.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

/**
 * 隧道列表
 */
public class TunnelListActivity_ViewBinding implements Unbinder {
  private TunnelListActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's rlNetWorkTip field has
   * been set to null.
   */
  private View linNetworkTipView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public TunnelListActivity_ViewBinding(TunnelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TunnelListActivity_ViewBinding(final TunnelListActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.lin_network_tip, "field 'rlNetWorkTip' and method 'onClick'");
    target.rlNetWorkTip = Utils.castView(view, R.id.lin_network_tip, "field 'rlNetWorkTip'", RelativeLayout.class);
    linNetworkTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcTunnelSave = Utils.findRequiredViewAsType(source, R.id.rc_tunnel_save, "field 'rcTunnelSave'", RecyclerView.class);
    target.rcTunnel = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcTunnel'", RecyclerView.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llPopupPosition = Utils.findRequiredViewAsType(source, R.id.ll_popup_position, "field 'llPopupPosition'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TunnelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNetWorkTip = null;
    target.rcTunnelSave = null;
    target.rcTunnel = null;
    target.tvNoMore = null;
    target.refreshLayout = null;
    target.llPopupPosition = null;

    linNetworkTipView.setOnClickListener(null);
    linNetworkTipView = null;
  }
}
