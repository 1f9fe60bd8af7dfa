/*
 * Connects ProDiseaseActivity's annotated view fields to views found under a root view, and sends
 * clicks on the save and commit buttons to onViewClicked through debounced listeners. unbind
 * undoes this in reverse: it clears the fields, detaches both listeners and drops the target, and
 * it can run only once.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.util.widget.NoScrollViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class ProDiseaseActivity_ViewBinding implements Unbinder {
  private ProDiseaseActivity target;

  /**
   * Keeps the save button view so unbind can detach its click listener after the target fields are
   * cleared.
   */
  private View view2131296379;

  /**
   * Keeps the commit button view for the same reason.
   */
  private View view2131296369;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public ProDiseaseActivity_ViewBinding(ProDiseaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProDiseaseActivity_ViewBinding(ProDiseaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under the root or the view has another
    // type; the quoted text names the field in that error.
    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", NoScrollViewPager.class);
    // The button is looked up once as a plain View, then cast for the field and kept for its
    // listener, so one lookup serves both the field and the onViewClicked binding.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.proDiseaseLoading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ProDiseaseActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTabLayout = null;
    target.pager = null;
    target.btSave = null;
    target.btCommit = null;
    target.llBtn = null;
    target.loadingLayout = null;

    // Removing the listeners here stops a late click from reaching onViewClicked on an activity
    // whose fields are already null.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
