/*
 * Connects BridgeEntryActivity to its layout. The constructor looks up nine views by id and
 * assigns them to the activity's fields. It also routes taps on the add-person and start-patrol
 * views to the activity's onClick through a debouncing listener. unbind reverses this, clearing
 * the fields and removing the listeners.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.weavey.loading.lib.LoadingLayout;

public class BridgeEntryActivity_ViewBinding implements Unbinder {
    private BridgeEntryActivity target;

    @UiThread
    public BridgeEntryActivity_ViewBinding(BridgeEntryActivity target) {
        // With no explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BridgeEntryActivity_ViewBinding(BridgeEntryActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of another type; the quoted text names the
        // field in that error.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.bridgeEntryLoading, "field 'loadingLayout'", LoadingLayout.class);
        target.stvBridgeName = Utils.findRequiredViewAsType(source, R.id.stv_bridge_name, "field 'stvBridgeName'", SuperTextView.class);
        target.opBridgeName = Utils.findRequiredViewAsType(source, R.id.option_bridge_name, "field 'opBridgeName'", OptionLayout.class);
        target.opBridgeRoad = Utils.findRequiredViewAsType(source, R.id.option_bridge_road, "field 'opBridgeRoad'", OptionLayout.class);
        target.opBridgeZh = Utils.findRequiredViewAsType(source, R.id.option_bridge_zh, "field 'opBridgeZh'", OptionLayout.class);
        target.rcPerson = Utils.findRequiredViewAsType(source, R.id.rc_person, "field 'rcPerson'", RecyclerView.class);
        target.optionCar = Utils.findRequiredViewAsType(source, R.id.option_xc_car, "field 'optionCar'", OptionLayout.class);
        target.optionCarUser = Utils.findRequiredViewAsType(source, R.id.option_car_user, "field 'optionCarUser'", OptionLayout.class);
        target.optionWeather = Utils.findRequiredViewAsType(source, R.id.option_weather, "field 'optionWeather'", OptionLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_patrol, "method 'onClick'");
        // Kept so unbind can remove this listener later.
        tvAddPatrolView = view;
        // The debouncing listener screens out rapid repeat taps before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }

        });

        view = Utils.findRequiredView(source, R.id.lin_start_patrol, "method 'onClick'");
        linStartPatrolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BridgeEntryActivity target = this.target;
        // A second unbind throws, because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.stvBridgeName = null;
        target.opBridgeName = null;
        target.opBridgeRoad = null;
        target.opBridgeZh = null;
        target.rcPerson = null;
        target.optionCar = null;
        target.optionCarUser = null;
        target.optionWeather = null;

        // Removing the listeners means these views no longer reach the activity through them.
        tvAddPatrolView.setOnClickListener(null);
        tvAddPatrolView = null;
        linStartPatrolView.setOnClickListener(null);
        linStartPatrolView = null;
    }

    private View tvAddPatrolView;
    private View linStartPatrolView;
}
