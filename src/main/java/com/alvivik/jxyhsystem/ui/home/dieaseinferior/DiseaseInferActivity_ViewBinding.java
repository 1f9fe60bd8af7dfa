/*
 * Connects DiseaseInferActivity's view fields and its submit button to the views of a layout, and
 * later undoes that link. The one-argument constructor searches the activity window's decor view;
 * the two-argument one finds each view by id, failing with the quoted field description if the
 * view is missing or has the wrong type. Clicks on text_inferior_submit go to target.onClick
 * through a debouncing listener. unbind may run only once: it throws IllegalStateException on a
 * second call, nulls the five activity fields and detaches the click listener so the view stops
 * referencing the activity.
 */
package com.alvivik.jxyhsystem.ui.home.dieaseinferior;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuRecyclerView;

public class DiseaseInferActivity_ViewBinding implements Unbinder {
  private DiseaseInferActivity target;

  /**
   * Kept only so that unbind can remove the click listener it sets below.
   */
  private View textInferiorSubmitView;

  public DiseaseInferActivity_ViewBinding(DiseaseInferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseInferActivity_ViewBinding(final DiseaseInferActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_expand_view, "field 'mRecyclerView'", RecyclerView.class);
    target.superSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.super_menu_recycler, "field 'superSwipeMenuRecyclerView'", SuperSwipeMenuRecyclerView.class);
    target.llDisease = Utils.findRequiredViewAsType(source, R.id.ll_disease_text, "field 'llDisease'", LinearLayout.class);
    target.tvOptionDisease = Utils.findRequiredViewAsType(source, R.id.text_option_disease, "field 'tvOptionDisease'", TextView.class);
    target.optionConstructUnit = Utils.findRequiredViewAsType(source, R.id.option_cons_unit, "field 'optionConstructUnit'", OptionLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_inferior_submit, "method 'onClick'");
    textInferiorSubmitView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished, so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiseaseInferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any second unbind call hit the exception
    // above.
    this.target = null;

    target.mRecyclerView = null;
    target.superSwipeMenuRecyclerView = null;
    target.llDisease = null;
    target.tvOptionDisease = null;
    target.optionConstructUnit = null;

    textInferiorSubmitView.setOnClickListener(null);
    textInferiorSubmitView = null;
  }
}
