/*
 * Connects NearByFragment's three annotated view fields to views in its inflated layout, and later
 * detaches them.
 */
package com.alvivik.jxyhsystem.ui.home.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.util.widget.NoScrollViewPager;

public class NearByFragment_ViewBinding implements Unbinder {
    private NearByFragment target;

    @UiThread
    public NearByFragment_ViewBinding(NearByFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from source or the view has
        // another type, so layout changes must keep these ids and types.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_nearby_address, "field 'tvAddress'", TextView.class);
        target.rcMenu = Utils.findRequiredViewAsType(source, R.id.rc_nearby_menu, "field 'rcMenu'", RecyclerView.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        NearByFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddress = null;
        target.rcMenu = null;
        target.vpPager = null;
    }
}
