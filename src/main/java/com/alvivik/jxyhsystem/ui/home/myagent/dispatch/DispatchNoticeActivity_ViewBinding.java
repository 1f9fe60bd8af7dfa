/*
 * Binds DispatchNoticeActivity's views from a root view, and routes taps on three of them to the
 * activity's onClick through debouncing listeners. It keeps a reference to each of those three
 * views so unbind can remove their listeners. unbind also nulls every bound field and throws if
 * the bindings were already cleared, so it must run exactly once.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.dispatch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

public class DispatchNoticeActivity_ViewBinding implements Unbinder {
  private DispatchNoticeActivity target;

  /**
   * Kept only so unbind can detach the close icon's listener.
   */
  private View view2131296658;

  /**
   * Kept only so unbind can detach the refuse button's listener.
   */
  private View view2131297395;

  /**
   * Kept only so unbind can detach the receive button's listener.
   */
  private View view2131297393;

  public DispatchNoticeActivity_ViewBinding(DispatchNoticeActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DispatchNoticeActivity_ViewBinding(final DispatchNoticeActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up and then cast in two steps. A missing view fails with the field name
    // in the message.
    view = Utils.findRequiredView(source, R.id.tv_no_more, "field 'tvNoMore'");
    target.tvNoMore = Utils.castView(view, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.rcDispatch = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcDispatch'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutReceiver = Utils.findRequiredViewAsType(source, R.id.lin_receiver, "field 'layoutReceiver'", LinearLayout.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.text_disease_total, "field 'textTotal'", TextView.class);
    target.relTotalLayout = Utils.findRequiredViewAsType(source, R.id.rel_total_disease_count, "field 'relTotalLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_suggestion_title, "field 'tvTitle'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.text_approve_edit, "field 'tvReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_delete_dynamic, "method 'onClick'");
    view2131296658 = view;
    // The debounced listener forwards to target.onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onClick'");
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receiver, "method 'onClick'");
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DispatchNoticeActivity target = this.target;
    // Stops a second unbind, since the fields and listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoMore = null;
    target.rcDispatch = null;
    target.refreshLayout = null;
    target.layoutReceiver = null;
    target.textTotal = null;
    target.relTotalLayout = null;
    target.tvTitle = null;
    target.tvReason = null;

    // Detaches each listener, which holds the activity, before dropping the view reference.
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
  }
}
