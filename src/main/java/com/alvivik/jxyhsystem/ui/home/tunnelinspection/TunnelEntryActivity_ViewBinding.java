/*
 * Connects TunnelEntryActivity's view fields and click handling to its layout. The constructor
 * looks up each required view by id and assigns it to the matching field. It also attaches
 * debouncing listeners to the add-person and start buttons, both routed to onClick. unbind
 * reverses all of this and may run only once.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TunnelEntryActivity_ViewBinding implements Unbinder {
    private TunnelEntryActivity target;
    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View viewTvAddPatrol;
    private View viewLinStartPatrol;

    public TunnelEntryActivity_ViewBinding(TunnelEntryActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public TunnelEntryActivity_ViewBinding(final TunnelEntryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once if the id is missing from the layout or the view
        // has a different type.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.tunnelEntryLoading, "field 'loadingLayout'", LoadingLayout.class);
        target.stvTunnelName = Utils.findRequiredViewAsType(source, R.id.stv_tunnel_name, "field 'stvTunnelName'", SuperTextView.class);
        target.opTunnelName = Utils.findRequiredViewAsType(source, R.id.option_tunnel_name, "field 'opTunnelName'", OptionLayout.class);
        target.opTunnelRoad = Utils.findRequiredViewAsType(source, R.id.option_tunnel_road, "field 'opTunnelRoad'", OptionLayout.class);
        target.opTunnelZh = Utils.findRequiredViewAsType(source, R.id.option_tunnel_zh, "field 'opTunnelZh'", OptionLayout.class);
        target.rcPerson = Utils.findRequiredViewAsType(source, R.id.rc_person, "field 'rcPerson'", RecyclerView.class);
        target.optionCar = Utils.findRequiredViewAsType(source, R.id.option_xc_car, "field 'optionCar'", OptionLayout.class);
        target.optionCarUser = Utils.findRequiredViewAsType(source, R.id.option_car_user, "field 'optionCarUser'", OptionLayout.class);
        target.optionWeather = Utils.findRequiredViewAsType(source, R.id.option_weather, "field 'optionWeather'", OptionLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add_patrol, "method 'onClick'");
        this.viewTvAddPatrol = view;
        // ButterKnife's debouncing listener suppresses rapid repeat taps, so a double tap does not
        // send two start requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_start_patrol, "method 'onClick'");
        this.viewLinStartPatrol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TunnelEntryActivity target = this.target;
        // target is the "already bound" flag: after the first unbind it is null, and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.stvTunnelName = null;
        target.opTunnelName = null;
        target.opTunnelRoad = null;
        target.opTunnelZh = null;
        target.rcPerson = null;
        target.optionCar = null;
        target.optionCarUser = null;
        target.optionWeather = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        viewTvAddPatrol.setOnClickListener(null);
        viewTvAddPatrol = null;
        viewLinStartPatrol.setOnClickListener(null);
        viewLinStartPatrol = null;
    }
}
