/*
 * Binds TunnelIngActivity's two ViewStub fields and its loading layout on top of the views that
 * BaseMapActivity_ViewBinding binds. The super constructor binds the base views first. unbind
 * clears this class's fields before handing over to the superclass.
 */
package com.alvivik.jxyhsystem.ui.home.tunnelinspection;

import android.view.View;
import android.view.ViewStub;

import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.map.BaseMapActivity_ViewBinding;
import com.weavey.loading.lib.LoadingLayout;

public class TunnelIngActivity_ViewBinding extends BaseMapActivity_ViewBinding {
    private TunnelIngActivity target;

    public TunnelIngActivity_ViewBinding(TunnelIngActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public TunnelIngActivity_ViewBinding(TunnelIngActivity target, View source) {
        super(target, source);

        this.target = target;

        target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_stub_bottom, "field 'viewBottom'", ViewStub.class);
        target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.view_stub_refresh, "field 'viewRefresh'", ViewStub.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.patrolMapLoading, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        TunnelIngActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws because target is already null.
        this.target = null;

        target.viewBottom = null;
        target.viewRefresh = null;
        target.loadingLayout = null;

        // The base bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
