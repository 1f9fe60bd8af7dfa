/*
 * Connects CheckCommonActivity's view fields to the views found under a root view, and sends
 * clicks on the check-type row and the yes and no buttons to the activity's single onViewClicked
 * handler. The constructor fills every field and attaches the listeners, so the activity may read
 * those fields only after it has run. unbind nulls the same fields and detaches the listeners, and
 * it may be called only once.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;

public class CheckCommonActivity_ViewBinding implements Unbinder {
  private CheckCommonActivity target;

  /**
   * Holds the views that got click listeners so that unbind can detach them. bt_yes and bt_no have
   * no activity field, so these references are the only way back to them.
   */
  private View stvCheckTypeView;

  private View btYesView;

  private View btNoView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this runs.
   */
  public CheckCommonActivity_ViewBinding(CheckCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckCommonActivity_ViewBinding(final CheckCommonActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is missing or the view is not a
    // SuperTextView, so a changed layout fails here at bind time.
    target.stvCheckName = Utils.findRequiredViewAsType(source, R.id.stv_check_name, "field 'stvCheckName'", SuperTextView.class);
    target.stvCheckTime = Utils.findRequiredViewAsType(source, R.id.stv_check_time, "field 'stvCheckTime'", SuperTextView.class);
    // stv_check_type is both a field and a click source, so it is looked up once, cast for the
    // field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.stv_check_type, "field 'stvCheckType' and method 'onViewClicked'");
    target.stvCheckType = Utils.castView(view, R.id.stv_check_type, "field 'stvCheckType'", SuperTextView.class);
    stvCheckTypeView = view;
    // Passes the clicked view to onViewClicked, so one handler serves all three sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stvProduct = Utils.findRequiredViewAsType(source, R.id.stv_product, "field 'stvProduct'", SuperTextView.class);
    target.stvPrice = Utils.findRequiredViewAsType(source, R.id.stv_price, "field 'stvPrice'", SuperTextView.class);
    target.etEngineNum = Utils.findRequiredViewAsType(source, R.id.et_engine_num, "field 'etEngineNum'", OptionLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.stvMetering = Utils.findRequiredViewAsType(source, R.id.stv_metering, "field 'stvMetering'", SuperTextView.class);
    target.stvQualityPeople = Utils.findRequiredViewAsType(source, R.id.stv_quality_people, "field 'stvQualityPeople'", SuperTextView.class);
    target.stvQualityComment = Utils.findRequiredViewAsType(source, R.id.stv_common_quality_comment, "field 'stvQualityComment'", SuperTextView.class);
    target.etSuggestWrite = Utils.findRequiredViewAsType(source, R.id.et_suggestion_write, "field 'etSuggestWrite'", NoInterceptEventEditText.class);
    target.rcMetering = Utils.findRequiredViewAsType(source, R.id.rc_common_metering, "field 'rcMetering'", RecyclerView.class);
    target.rcCheck = Utils.findRequiredViewAsType(source, R.id.rc_check, "field 'rcCheck'", RecyclerView.class);
    // The yes and no buttons are bound only for clicks; no field receives them.
    view = Utils.findRequiredView(source, R.id.bt_yes, "method 'onViewClicked'");
    btYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_no, "method 'onViewClicked'");
    btNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckCommonActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvCheckName = null;
    target.stvCheckTime = null;
    target.stvCheckType = null;
    target.stvProduct = null;
    target.stvPrice = null;
    target.etEngineNum = null;
    target.tvLine = null;
    target.stvMetering = null;
    target.stvQualityPeople = null;
    target.stvQualityComment = null;
    target.etSuggestWrite = null;
    target.rcMetering = null;
    target.rcCheck = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbind.
    stvCheckTypeView.setOnClickListener(null);
    stvCheckTypeView = null;
    btYesView.setOnClickListener(null);
    btYesView = null;
    btNoView.setOnClickListener(null);
    btNoView = null;
  }
}
