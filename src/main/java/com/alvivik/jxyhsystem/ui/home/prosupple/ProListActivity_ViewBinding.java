/*
 * Connects ProListActivity's three view fields to views in its layout by id and clears them again
 * in unbind. Each lookup is required and typed, so a missing id or a view of the wrong class fails
 * at bind time instead of leaving a field null.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvivik.jxyhsystem.R;

public class ProListActivity_ViewBinding implements Unbinder
{
    private ProListActivity target;

    public ProListActivity_ViewBinding(ProListActivity target)
    {
        // The window's decor view is the search root, so the activity's content view has to be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ProListActivity_ViewBinding(ProListActivity target, View source)
    {
        this.target = target;

        target.homeView = Utils.findRequiredViewAsType(source, R.id.prosuple_home_view, "field 'homeView'", LinearLayout.class);
        target.rcProSupple = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcProSupple'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind()
    {
        ProListActivity target = this.target;
        // Only the first unbind succeeds; any later call throws. The target reference is dropped
        // before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeView = null;
        target.rcProSupple = null;
        target.refreshLayout = null;
    }
}
