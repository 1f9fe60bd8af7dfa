/*
 * Connects the annotated fields of RepairUnSolvedActivity to views in its layout and routes clicks
 * on five views to its onViewClicked method. The constructor looks up each id under a root view,
 * casts the view to the field's type and assigns it. For each clickable view it also keeps the
 * view and attaches a debouncing listener. unbind reverses this: it clears the activity reference,
 * nulls every bound field and detaches the listeners, and it may be called only once per binding.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alvivik.jxyhsystem.R;
import com.weavey.loading.lib.LoadingLayout;

public class RepairUnSolvedActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this object fills; it is null after unbind, which marks the bindings
   * as cleared.
   */
  private RepairUnSolvedActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View viewBeforeUrl;

  private View viewDeleteBefore;

  private View viewSafeUrl;

  private View viewDeleteSafe;

  /**
   * The commit button has no activity field, so this is the only reference to it.
   */
  private View viewCommit;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public RepairUnSolvedActivity_ViewBinding(RepairUnSolvedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairUnSolvedActivity_ViewBinding(final RepairUnSolvedActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given type; the quoted text names the field in that error.
    target.stvSection = Utils.findRequiredViewAsType(source, R.id.stv_section, "field 'stvSection'", SuperTextView.class);
    target.stvPosition = Utils.findRequiredViewAsType(source, R.id.stv_position, "field 'stvPosition'", SuperTextView.class);
    target.stvDirection = Utils.findRequiredViewAsType(source, R.id.stv_direction, "field 'stvDirection'", SuperTextView.class);
    target.stvCarRoad = Utils.findRequiredViewAsType(source, R.id.stv_car_road, "field 'stvCarRoad'", SuperTextView.class);
    target.stvZhuanghao = Utils.findRequiredViewAsType(source, R.id.stv_station, "field 'stvZhuanghao'", SuperTextView.class);
    target.stvStruct = Utils.findRequiredViewAsType(source, R.id.stv_struct, "field 'stvStruct'", SuperTextView.class);
    target.stvDefect = Utils.findRequiredViewAsType(source, R.id.stv_defect, "field 'stvDefect'", SuperTextView.class);
    target.stvMainTain = Utils.findRequiredViewAsType(source, R.id.stv_maintain, "field 'stvMainTain'", SuperTextView.class);
    target.stvJudge = Utils.findRequiredViewAsType(source, R.id.stv_judge, "field 'stvJudge'", SuperTextView.class);
    target.stvCuring = Utils.findRequiredViewAsType(source, R.id.stv_curing, "field 'stvCuring'", SuperTextView.class);
    target.stvShcd = Utils.findRequiredViewAsType(source, R.id.stv_shcd, "field 'stvShcd'", SuperTextView.class);
    target.stvJjcd = Utils.findRequiredViewAsType(source, R.id.stv_jjcd, "field 'stvJjcd'", SuperTextView.class);
    target.stvWeather = Utils.findRequiredViewAsType(source, R.id.stv_weather, "field 'stvWeather'", SuperTextView.class);
    target.stvWeatherNew = Utils.findRequiredViewAsType(source, R.id.stv_weather_new, "field 'stvWeatherNew'", SuperTextView.class);
    target.stvDiseasePos = Utils.findRequiredViewAsType(source, R.id.stv_disease_position, "field 'stvDiseasePos'", SuperTextView.class);
    target.stvDiseaseType = Utils.findRequiredViewAsType(source, R.id.stv_disease_type, "field 'stvDiseaseType'", SuperTextView.class);
    target.stvDiseaseName = Utils.findRequiredViewAsType(source, R.id.stv_disease_name, "field 'stvDiseaseName'", SuperTextView.class);
    target.stvEstimateQuantity = Utils.findRequiredViewAsType(source, R.id.stv_estimate_quantity, "field 'stvEstimateQuantity'", SuperTextView.class);
    target.linDegree = Utils.findRequiredViewAsType(source, R.id.ll_degree, "field 'linDegree'", LinearLayout.class);
    target.llBridge = Utils.findRequiredViewAsType(source, R.id.ll_bridge, "field 'llBridge'", LinearLayout.class);
    target.llTunnel = Utils.findRequiredViewAsType(source, R.id.ll_tunnel, "field 'llTunnel'", LinearLayout.class);
    target.llPhoto2 = Utils.findRequiredViewAsType(source, R.id.ll_photo_2, "field 'llPhoto2'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast to ImageView, remembered
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_before_url, "field 'ivBefore' and method 'onViewClicked'");
    target.ivBefore = Utils.castView(view, R.id.iv_before_url, "field 'ivBefore'", ImageView.class);
    viewBeforeUrl = view;
    // The debouncing listener drops extra clicks that arrive before the previous one is handled,
    // then forwards the click to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_safe_url, "field 'ivSafe' and method 'onViewClicked'");
    target.ivSafe = Utils.castView(view, R.id.iv_safe_url, "field 'ivSafe'", ImageView.class);
    viewSafeUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_before, "field 'ivBeforeDelete' and method 'onViewClicked'");
    target.ivBeforeDelete = Utils.castView(view, R.id.iv_delete_before, "field 'ivBeforeDelete'", ImageView.class);
    viewDeleteBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_safe, "field 'ivSafeDelete' and method 'onViewClicked'");
    target.ivSafeDelete = Utils.castView(view, R.id.iv_delete_safe, "field 'ivSafeDelete'", ImageView.class);
    viewDeleteSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.repairUnSolvedLoading, "field 'loadingLayout'", LoadingLayout.class);
    // The commit button is bound only for its click, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RepairUnSolvedActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later use of these fields in the activity sees null.
    target.stvSection = null;
    target.stvPosition = null;
    target.stvDirection = null;
    target.stvCarRoad = null;
    target.stvZhuanghao = null;
    target.stvStruct = null;
    target.stvDefect = null;
    target.stvMainTain = null;
    target.stvJudge = null;
    target.stvCuring = null;
    target.stvShcd = null;
    target.stvJjcd = null;
    target.stvWeather = null;
    target.stvWeatherNew = null;
    target.stvDiseasePos = null;
    target.stvDiseaseType = null;
    target.stvDiseaseName = null;
    target.stvEstimateQuantity = null;
    target.linDegree = null;
    target.llBridge = null;
    target.llTunnel = null;
    target.llPhoto2 = null;
    target.ivBefore = null;
    target.ivSafe = null;
    target.ivBeforeDelete = null;
    target.ivSafeDelete = null;
    target.loadingLayout = null;

    // Removing the listeners drops the reference to the activity that each view held through its
    // listener.
    viewBeforeUrl.setOnClickListener(null);
    viewBeforeUrl = null;
    viewSafeUrl.setOnClickListener(null);
    viewSafeUrl = null;
    viewDeleteBefore.setOnClickListener(null);
    viewDeleteBefore = null;
    viewDeleteSafe.setOnClickListener(null);
    viewDeleteSafe = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
