/*
 * Binds the views of the bridge list screen to fields of the given activity and later releases
 * them. The constructor looks up each view by id under the source view and stores it in the
 * matching activity field. It also forwards clicks on the network tip view to the activity's
 * onClick. unbind clears those fields and the click listener, and it can run only once per
 * binding.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class BridgeListActivity_ViewBinding implements Unbinder {
    private BridgeListActivity target;

    private View view7f0901ef;

    @UiThread
    public BridgeListActivity_ViewBinding(BridgeListActivity target) {
        // With no explicit source, the views are searched under the activity window's decor view,
        // so the activity's layout must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BridgeListActivity_ViewBinding(final BridgeListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and this description string names the field
        // and method in that error message.
        view = Utils.findRequiredView(source, R.id.lin_network_tip, "field 'rlNetWorkTip' and method 'onClick'");
        target.rlNetWorkTip = Utils.castView(view, R.id.lin_network_tip, "field 'rlNetWorkTip'", RelativeLayout.class);
        // The raw view is kept so that unbind can later detach the click listener from it.
        view7f0901ef = view;
        // DebouncingOnClickListener suppresses clicks fired in quick succession before it forwards
        // one to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rcBridgeSave = Utils.findRequiredViewAsType(source, R.id.rc_bridge_save, "field 'rcBridgeSave'", RecyclerView.class);
        target.rcBridge = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcBridge'", RecyclerView.class);
        target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llPopupPosition = Utils.findRequiredViewAsType(source, R.id.ll_popup_position, "field 'llPopupPosition'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BridgeListActivity target = this.target;
        // A second call finds target already nulled and throws, so each binding is released at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlNetWorkTip = null;
        target.rcBridgeSave = null;
        target.rcBridge = null;
        target.tvNoMore = null;
        target.refreshLayout = null;
        target.llPopupPosition = null;

        // Removing the listener drops the anonymous class's reference to the captured activity.
        view7f0901ef.setOnClickListener(null);
        view7f0901ef = null;
    }
}
