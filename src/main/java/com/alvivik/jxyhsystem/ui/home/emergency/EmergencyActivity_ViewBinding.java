/*
 * Looks up the views of an EmergencyActivity layout, stores them in the activity's fields and
 * sends clicks on three views to the activity's onClick; unbind later reverses both steps. The
 * constructor searches under a given root view, writes typed references straight into the target,
 * and keeps the three clickable views in its own fields so their listeners can be detached later.
 * unbind may be called once per binding: it clears the target's fields, removes the listeners and
 * throws on any second call.
 */
package com.alvivik.jxyhsystem.ui.home.emergency;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuRecyclerView;

public class EmergencyActivity_ViewBinding implements Unbinder {
  private EmergencyActivity target;

  private View view2131296748;

  private View view2131297320;

  private View view2131296758;

  public EmergencyActivity_ViewBinding(EmergencyActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyActivity_ViewBinding(final EmergencyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at once if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.rcPerson = Utils.findRequiredViewAsType(source, R.id.rc_person, "field 'rcPerson'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.super_recycler_find, "field 'recyclerView'", SuperSwipeMenuRecyclerView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub_top, "field 'viewStub'", ViewStub.class);
    target.optionCar = Utils.findRequiredViewAsType(source, R.id.option_car_emerengcy, "field 'optionCar'", OptionLayout.class);
    target.optionWeather = Utils.findRequiredViewAsType(source, R.id.option_weather_emerengcy, "field 'optionWeather'", OptionLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_find_disease, "method 'onClick'");
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onClick, which has to tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_patrol, "method 'onClick'");
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_submit_emerengcy, "method 'onClick'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcPerson = null;
    target.recyclerView = null;
    target.viewStub = null;
    target.optionCar = null;
    target.optionWeather = null;

    // The anonymous listeners capture the activity, so they are removed before the view references
    // are dropped.
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
  }
}
