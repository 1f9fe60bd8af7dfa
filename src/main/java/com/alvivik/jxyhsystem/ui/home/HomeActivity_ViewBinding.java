/*
 * Connects HomeActivity's annotated fields to views in its window and routes seven clickable views
 * to onTabClick. The constructor looks each id up under source and assigns the field. For each
 * clickable view it keeps the view and installs a debounced listener. unbind reverses this by
 * nulling every field and then removing the seven listeners, and it may run only once.
 */
package com.alvivik.jxyhsystem.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.DispatchViewPager;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.widget.SwitchView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the binding was already released.
   */
  private HomeActivity target;

  /**
   * These View fields hold only views that got a listener, so unbind can detach them without
   * another lookup.
   */
  private View viewHomepage;

  private View viewTextQuery;

  private View viewManagerDelete;

  private View viewYhSuoDelete;

  private View viewMonitor;

  private View viewYhZhanDelete;

  private View viewMe;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the whole window through its decor view, so every bound id must exist in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has another type, so a layout mismatch fails at bind time.
    target.dispatchViewPager = Utils.findRequiredViewAsType(source, R.id.layout_content_fragment, "field 'dispatchViewPager'", DispatchViewPager.class);
    target.imgHomepage = Utils.findRequiredViewAsType(source, R.id.img_homepage, "field 'imgHomepage'", ImageView.class);
    // imgMessage is bound to the img_monitor id; the field name and id differ, so search by id
    // when editing the layout.
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_monitor, "field 'imgMessage'", ImageView.class);
    target.imgMe = Utils.findRequiredViewAsType(source, R.id.img_me, "field 'imgMe'", ImageView.class);
    target.tvHomepage = Utils.findRequiredViewAsType(source, R.id.tv_homepage, "field 'tvHomepage'", TextView.class);
    target.tvMonitor = Utils.findRequiredViewAsType(source, R.id.tv_monitor, "field 'tvMonitor'", TextView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
    target.textSsyhItem = Utils.findRequiredViewAsType(source, R.id.text_ssyh_item, "field 'textSsyhItem'", RadioButton.class);
    target.textbhfxItem = Utils.findRequiredViewAsType(source, R.id.text_bhfx_item, "field 'textbhfxItem'", RadioButton.class);
    target.textwxzyItem = Utils.findRequiredViewAsType(source, R.id.text_wxzy_item, "field 'textwxzyItem'", RadioButton.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout_product, "field 'drawerLayout'", DrawerLayout.class);
    // Bound without a type check because layoutRightFilter is a plain View.
    target.layoutRightFilter = Utils.findRequiredView(source, R.id.layout_right_product, "field 'layoutRightFilter'");
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.home_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.linTimeLayout = Utils.findRequiredViewAsType(source, R.id.lin_home_time, "field 'linTimeLayout'", LinearLayout.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.option_start_time, "field 'startDate'", OptionLayout.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.option_end_time, "field 'endDate'", OptionLayout.class);
    // The view is looked up once and then cast for the field, so the same instance serves the
    // field and the listener; the text names both for error messages.
    view = Utils.findRequiredView(source, R.id.text_query_btn, "field 'textQuery' and method 'onTabClick'");
    target.textQuery = Utils.castView(view, R.id.text_query_btn, "field 'textQuery'", TextView.class);
    viewTextQuery = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
    // main thread, so a fast double tap calls onTabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener here forwards to the same onTabClick with the clicked view, so onTabClick
        // must tell sources apart by view id.
        target.onTabClick(clicked);
      }
    });
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_day, "field 'switchView'", SwitchView.class);
    // optionManager, optionYhsuo and optionYhzhan each come with a show image and a delete image,
    // and only the delete image is clickable.
    target.optionManager = Utils.findRequiredViewAsType(source, R.id.option_manager_center, "field 'optionManager'", OptionLayout.class);
    target.ivManagerShow = Utils.findRequiredViewAsType(source, R.id.iv_manager_show, "field 'ivManagerShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_manager_delete, "field 'ivManagerDelete' and method 'onTabClick'");
    target.ivManagerDelete = Utils.castView(view, R.id.iv_manager_delete, "field 'ivManagerDelete'", ImageView.class);
    viewManagerDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    target.optionYhsuo = Utils.findRequiredViewAsType(source, R.id.option_yh_suo, "field 'optionYhsuo'", OptionLayout.class);
    target.ivYhSuoShow = Utils.findRequiredViewAsType(source, R.id.iv_yh_suo_show, "field 'ivYhSuoShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_yh_suo_delete, "field 'ivYhSuoDelete' and method 'onTabClick'");
    target.ivYhSuoDelete = Utils.castView(view, R.id.iv_yh_suo_delete, "field 'ivYhSuoDelete'", ImageView.class);
    viewYhSuoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    target.optionYhzhan = Utils.findRequiredViewAsType(source, R.id.option_yh_zhan, "field 'optionYhzhan'", OptionLayout.class);
    target.ivYhZhanShow = Utils.findRequiredViewAsType(source, R.id.iv_yh_zhan_show, "field 'ivYhZhanShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_yh_zhan_delete, "field 'ivYhZhanDelete' and method 'onTabClick'");
    target.ivYhZhanDelete = Utils.castView(view, R.id.iv_yh_zhan_delete, "field 'ivYhZhanDelete'", ImageView.class);
    viewYhZhanDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    // These three layouts have no field in HomeActivity; the binding keeps them only to detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.layout_homepage, "method 'onTabClick'");
    viewHomepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_monitor, "method 'onTabClick'");
    viewMonitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me, "method 'onTabClick'");
    viewMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references lets the views be released together with the activity.
    target.dispatchViewPager = null;
    target.imgHomepage = null;
    target.imgMessage = null;
    target.imgMe = null;
    target.tvHomepage = null;
    target.tvMonitor = null;
    target.tvMe = null;
    target.textSsyhItem = null;
    target.textbhfxItem = null;
    target.textwxzyItem = null;
    target.drawerLayout = null;
    target.layoutRightFilter = null;
    target.radioGroup = null;
    target.linTimeLayout = null;
    target.startDate = null;
    target.endDate = null;
    target.textQuery = null;
    target.switchView = null;
    target.optionManager = null;
    target.ivManagerShow = null;
    target.ivManagerDelete = null;
    target.optionYhsuo = null;
    target.ivYhSuoShow = null;
    target.ivYhSuoDelete = null;
    target.optionYhzhan = null;
    target.ivYhZhanShow = null;
    target.ivYhZhanDelete = null;

    // Each listener holds target, so it is removed; a view that outlived the activity would
    // otherwise keep it reachable.
    viewTextQuery.setOnClickListener(null);
    viewTextQuery = null;
    viewManagerDelete.setOnClickListener(null);
    viewManagerDelete = null;
    viewYhSuoDelete.setOnClickListener(null);
    viewYhSuoDelete = null;
    viewYhZhanDelete.setOnClickListener(null);
    viewYhZhanDelete = null;
    viewHomepage.setOnClickListener(null);
    viewHomepage = null;
    viewMonitor.setOnClickListener(null);
    viewMonitor = null;
    viewMe.setOnClickListener(null);
    viewMe = null;
  }
}
