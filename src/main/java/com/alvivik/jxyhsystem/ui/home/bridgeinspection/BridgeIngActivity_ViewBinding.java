/*
 * Binds BridgeIngActivity's two view stubs and its loading layout after the map base binding has
 * bound its own views. unbind clears these three fields and then hands over to the base class. A
 * missing or wrongly typed view throws during construction.
 */
package com.alvivik.jxyhsystem.ui.home.bridgeinspection;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.map.BaseMapActivity_ViewBinding;
import com.weavey.loading.lib.LoadingLayout;

public class BridgeIngActivity_ViewBinding extends BaseMapActivity_ViewBinding {
    private BridgeIngActivity target;

    @UiThread
    public BridgeIngActivity_ViewBinding(BridgeIngActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BridgeIngActivity_ViewBinding(BridgeIngActivity target, View source) {
        // The base binding runs first, so inherited views are set before these lookups.
        super(target, source);

        this.target = target;

        target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_stub_bottom, "field 'viewBottom'", ViewStub.class);
        target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.view_stub_refresh, "field 'viewRefresh'", ViewStub.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.patrolMapLoading, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        BridgeIngActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBottom = null;
        target.viewRefresh = null;
        target.loadingLayout = null;

        // Base fields are cleared last, after this class's own three.
        super.unbind();
    }

}
