/*
 * Binds ProDiseaseApproveActivity's tab layout, pager and loading layout by id and sends clicks on
 * bt_yes and bt_no to onViewClicked. It keeps both button views so unbind can later detach their
 * listeners and clear the activity's fields.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.prosupple;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.util.widget.NoScrollViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class ProDiseaseApproveActivity_ViewBinding implements Unbinder {
  private ProDiseaseApproveActivity target;

  private View view2131296382;

  private View view2131296374;

  public ProDiseaseApproveActivity_ViewBinding(ProDiseaseApproveActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ProDiseaseApproveActivity_ViewBinding(final ProDiseaseApproveActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here, before init can dereference these
    // fields.
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", NoScrollViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.proDiseaseLoading, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_yes, "method 'onViewClicked'");
    view2131296382 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, limiting double submissions from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_no, "method 'onViewClicked'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProDiseaseApproveActivity target = this.target;
    // A second unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTabLayout = null;
    target.pager = null;
    target.loadingLayout = null;

    // Removes the listeners so the button views stop holding the activity through their callbacks.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
