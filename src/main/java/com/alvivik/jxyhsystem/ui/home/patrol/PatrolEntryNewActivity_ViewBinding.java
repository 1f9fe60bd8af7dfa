/*
 * Connects a PatrolEntryNewActivity to its views through ButterKnife. The constructor looks up the
 * person list, the top stub and three option rows by id and stores them in the activity's fields.
 * It wires two clickable views to the activity's single onClick handler. unbind() reverses all of
 * this and may be called only once.
 */
package com.alvivik.jxyhsystem.ui.home.patrol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;

public class PatrolEntryNewActivity_ViewBinding implements Unbinder {
  private PatrolEntryNewActivity target;

  /**
   * Kept so unbind can detach the click listener; the activity itself has no field for this view.
   */
  private View viewLinStartPatrol;

  private View viewTvAddPatrol;

  /**
   * Uses the window's decor view as the search root, so every bound id must sit somewhere in the
   * activity's content hierarchy.
   */
  public PatrolEntryNewActivity_ViewBinding(PatrolEntryNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolEntryNewActivity_ViewBinding(final PatrolEntryNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.rcPerson = Utils.findRequiredViewAsType(source, R.id.rc_person, "field 'rcPerson'", RecyclerView.class);
    target.viewStubTop = Utils.findRequiredViewAsType(source, R.id.view_stub_top, "field 'viewStubTop'", ViewStub.class);
    target.opCarNumber = Utils.findRequiredViewAsType(source, R.id.option_xc_car, "field 'opCarNumber'", OptionLayout.class);
    target.opCarDriver = Utils.findRequiredViewAsType(source, R.id.option_car_user, "field 'opCarDriver'", OptionLayout.class);
    target.opWeather = Utils.findRequiredViewAsType(source, R.id.option_weather, "field 'opWeather'", OptionLayout.class);
    // Both clickable views call the same target.onClick, so the activity has to tell them apart by
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.lin_start_patrol, "method 'onClick'");
    viewLinStartPatrol = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // cannot start a patrol twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_patrol, "method 'onClick'");
    viewTvAddPatrol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolEntryNewActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing later on the nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcPerson = null;
    target.viewStubTop = null;
    target.opCarNumber = null;
    target.opCarDriver = null;
    target.opWeather = null;

    viewLinStartPatrol.setOnClickListener(null);
    viewLinStartPatrol = null;
    viewTvAddPatrol.setOnClickListener(null);
    viewTvAddPatrol = null;
  }
}
