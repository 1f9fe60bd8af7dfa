/*
 * Binds the fragment's list, total-amount view and approval text field by id under the given
 * source view, and sets them to null on unbind. findRequiredViewAsType fails with an error naming
 * the field when an id is missing or the view has another type.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;

public class ProSafeMeteringFragment_ViewBinding implements Unbinder {
  private ProSafeMeteringFragment target;

  public ProSafeMeteringFragment_ViewBinding(ProSafeMeteringFragment target, View source) {
    this.target = target;

    target.rcMetering = Utils.findRequiredViewAsType(source, R.id.rc_metering, "field 'rcMetering'", RecyclerView.class);
    target.stvTotalMoney = Utils.findRequiredViewAsType(source, R.id.stv_total_money, "field 'stvTotalMoney'", SuperTextView.class);
    target.tvApprove = Utils.findRequiredViewAsType(source, R.id.text_approve_edit, "field 'tvApprove'", NoInterceptEventEditText.class);
  }

  @Override
  public void unbind() {
    ProSafeMeteringFragment target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcMetering = null;
    target.stvTotalMoney = null;
    target.tvApprove = null;
  }
}
