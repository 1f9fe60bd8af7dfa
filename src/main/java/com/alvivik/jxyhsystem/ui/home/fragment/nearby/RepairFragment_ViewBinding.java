/*
 * Binds RepairFragment's list and refresh views from an inflated layout into its fields, and
 * clears them again. The constructor looks up R.id.rc_content and R.id.refreshLayout in source;
 * unbind nulls both fields and can succeed only once.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.nearby;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

public class RepairFragment_ViewBinding implements Unbinder {
    private RepairFragment target;

    @UiThread
    public RepairFragment_ViewBinding(RepairFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view there has
        // another type.
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RepairFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcList = null;
        target.refreshLayout = null;
    }
}
