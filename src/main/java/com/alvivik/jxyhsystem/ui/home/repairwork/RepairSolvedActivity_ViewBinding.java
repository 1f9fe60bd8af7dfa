/*
 * Binds the views of a repair-solving screen's layout into fields of a RepairSolvedActivity and
 * routes their clicks to that activity, then releases it all again. The constructors look up each
 * view by resource id, cast it to the field's type and store it on the activity. Fifteen clickable
 * views get a DebouncingOnClickListener that forwards to the one shared target.onViewClicked
 * method, and this class keeps its own reference to each of them. unbind() reverses that work: it
 * clears the activity's fields, detaches every listener and makes any second call fail.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.formnew.FormRepairLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Each instance serves exactly one activity. Create it after the layout is inflated and call
 * unbind() once when the views are no longer needed.
 */
public class RepairSolvedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its null value is what marks the bindings as
   * cleared and makes a repeated unbind() throw.
   */
  private RepairSolvedActivity target;

  /**
   * This field and the fourteen View fields after it each hold one view that received a click
   * listener. unbind() needs them to detach listeners, including on the save and commit buttons,
   * which have no field on the activity.
   */
  private View view2131296693;

  private View view2131296713;

  private View view2131296691;

  private View view2131296699;

  private View view2131296700;

  private View view2131296698;

  private View view2131297155;

  private View view2131297157;

  private View view2131297145;

  private View view2131297154;

  private View view2131297162;

  private View view2131296655;

  private View view2131296350;

  private View view2131296379;

  private View view2131296369;

  /**
   * Searches the activity window's decor view, so every id below must already be in the hierarchy.
   * That means setContentView has to run before this constructor, or the first required lookup
   * throws.
   */
  public RepairSolvedActivity_ViewBinding(RepairSolvedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any root view containing the ids, for example an inflated layout during a test.
   * target is final because each anonymous listener below captures it.
   */
  public RepairSolvedActivity_ViewBinding(final RepairSolvedActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. It carries one lookup result through the cast, the field
    // store and the listener assignment.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class. The quoted text only names the field in that error message, so a layout
    // change fails on screen creation rather than later.
    target.stvSection = Utils.findRequiredViewAsType(source, R.id.stv_section, "field 'stvSection'", SuperTextView.class);
    target.stvPosition = Utils.findRequiredViewAsType(source, R.id.stv_position, "field 'stvPosition'", SuperTextView.class);
    target.stvDirection = Utils.findRequiredViewAsType(source, R.id.stv_direction, "field 'stvDirection'", SuperTextView.class);
    target.stvCarRoad = Utils.findRequiredViewAsType(source, R.id.stv_car_road, "field 'stvCarRoad'", SuperTextView.class);
    // The field name differs from the id name here. When renaming either one, keep this pairing in
    // step with the layout and the activity.
    target.stvPileNo = Utils.findRequiredViewAsType(source, R.id.stv_station, "field 'stvPileNo'", SuperTextView.class);
    target.stvStruct = Utils.findRequiredViewAsType(source, R.id.stv_struct, "field 'stvStruct'", SuperTextView.class);
    target.stvDefect = Utils.findRequiredViewAsType(source, R.id.stv_defect, "field 'stvDefect'", SuperTextView.class);
    target.stvMainTain = Utils.findRequiredViewAsType(source, R.id.stv_maintain, "field 'stvMainTain'", SuperTextView.class);
    target.stvJudge = Utils.findRequiredViewAsType(source, R.id.stv_judge, "field 'stvJudge'", SuperTextView.class);
    target.stvCuring = Utils.findRequiredViewAsType(source, R.id.stv_curing, "field 'stvCuring'", SuperTextView.class);
    target.stvShcd = Utils.findRequiredViewAsType(source, R.id.stv_shcd, "field 'stvShcd'", SuperTextView.class);
    target.stvJjcd = Utils.findRequiredViewAsType(source, R.id.stv_jjcd, "field 'stvJjcd'", SuperTextView.class);
    target.stvWeather = Utils.findRequiredViewAsType(source, R.id.stv_weather_new, "field 'stvWeather'", SuperTextView.class);
    target.stvDiseasePos = Utils.findRequiredViewAsType(source, R.id.stv_disease_position, "field 'stvDiseasePos'", SuperTextView.class);
    target.stvDiseaseType = Utils.findRequiredViewAsType(source, R.id.stv_disease_type, "field 'stvDiseaseType'", SuperTextView.class);
    target.stvDiseaseName = Utils.findRequiredViewAsType(source, R.id.stv_disease_name, "field 'stvDiseaseName'", SuperTextView.class);
    target.stvEstimateQuantity = Utils.findRequiredViewAsType(source, R.id.stv_estimate_quantity, "field 'stvEstimateQuantity'", SuperTextView.class);
    target.linDegree = Utils.findRequiredViewAsType(source, R.id.ll_degree, "field 'linDegree'", LinearLayout.class);
    target.llBridge = Utils.findRequiredViewAsType(source, R.id.ll_bridge, "field 'llBridge'", LinearLayout.class);
    target.llTunnel = Utils.findRequiredViewAsType(source, R.id.ll_tunnel, "field 'llTunnel'", LinearLayout.class);
    // Clickable views follow a four-step pattern: find the raw view, cast it for the field,
    // remember it here for unbind(), then attach the listener. The quoted text mentions both the
    // field and the method so a missing id explains which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_before_url, "field 'ivBefore' and method 'onViewClicked'");
    target.ivBefore = Utils.castView(view, R.id.iv_before_url, "field 'ivBefore'", ImageView.class);
    view2131296693 = view;
    // DebouncingOnClickListener ignores a further click that arrives before its previous click has
    // been re-enabled on the main thread. A double tap on an image therefore triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view. onViewClicked must tell the
        // views apart by their ids, so any new clickable view needs a matching branch there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_safe_url, "field 'ivSafe' and method 'onViewClicked'");
    target.ivSafe = Utils.castView(view, R.id.iv_safe_url, "field 'ivSafe'", ImageView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A custom form layout the activity uses for repair entries. It is bound only as a field, with
    // no click handling here.
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_repairing, "field 'addLayout'", FormRepairLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_after_url, "field 'ivAfter' and method 'onViewClicked'");
    target.ivAfter = Utils.castView(view, R.id.iv_after_url, "field 'ivAfter'", ImageView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three delete icons for the before, safe and after images are wired the same way. The
    // activity receives them through the same onViewClicked as the images themselves.
    view = Utils.findRequiredView(source, R.id.iv_delete_before, "field 'deleteBefore' and method 'onViewClicked'");
    target.deleteBefore = Utils.castView(view, R.id.iv_delete_before, "field 'deleteBefore'", ImageView.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_safe, "field 'deleteSafe' and method 'onViewClicked'");
    target.deleteSafe = Utils.castView(view, R.id.iv_delete_safe, "field 'deleteSafe'", ImageView.class);
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_after, "field 'deleteAfter' and method 'onViewClicked'");
    target.deleteAfter = Utils.castView(view, R.id.iv_delete_after, "field 'deleteAfter'", ImageView.class);
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Although the id is named like the other SuperTextView rows, this one is cast to
    // LinearLayout. The layout must declare a LinearLayout or a subclass at this id, or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.stv_metering, "field 'stvMeteringClick' and method 'onViewClicked'");
    target.stvMeteringClick = Utils.castView(view, R.id.stv_metering, "field 'stvMeteringClick'", LinearLayout.class);
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_person, "field 'stvPersonClick' and method 'onViewClicked'");
    target.stvPersonClick = Utils.castView(view, R.id.stv_person, "field 'stvPersonClick'", SuperTextView.class);
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_device, "field 'stvDeviceClick' and method 'onViewClicked'");
    target.stvDeviceClick = Utils.castView(view, R.id.stv_device, "field 'stvDeviceClick'", SuperTextView.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_material, "field 'stvMaterialClick' and method 'onViewClicked'");
    target.stvMaterialClick = Utils.castView(view, R.id.stv_material, "field 'stvMaterialClick'", SuperTextView.class);
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four lists pair with the metering, person, device and material click rows above. They
    // are bound without listeners, so any item handling must come from their adapters.
    target.rcMetering = Utils.findRequiredViewAsType(source, R.id.rc_metering, "field 'rcMetering'", RecyclerView.class);
    target.rcPerson = Utils.findRequiredViewAsType(source, R.id.rc_person, "field 'rcPerson'", RecyclerView.class);
    target.rcDevice = Utils.findRequiredViewAsType(source, R.id.rc_device, "field 'rcDevice'", RecyclerView.class);
    target.rcMaterial = Utils.findRequiredViewAsType(source, R.id.rc_material, "field 'rcMaterial'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stv_quality_comment, "field 'stvQualityComment' and method 'onViewClicked'");
    target.stvQualityComment = Utils.castView(view, R.id.stv_quality_comment, "field 'stvQualityComment'", SuperTextView.class);
    view2131297162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stvTotalMoney = Utils.findRequiredViewAsType(source, R.id.stv_total_money, "field 'stvTotalMoney'", SuperTextView.class);
    // The remark text uses the project's NoInterceptEventEditText rather than a plain EditText.
    // The layout must use that class at this id.
    target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
    view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onViewClicked'");
    target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_text, "field 'tvAudioText' and method 'onViewClicked'");
    target.tvAudioText = Utils.castView(view, R.id.audio_text, "field 'tvAudioText'", TextView.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Root, scroll container and loading overlay are bound for the activity's own use and receive
    // no listeners.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.repairDetailLoading, "field 'loadingLayout'", LoadingLayout.class);
    // The save button is looked up only to attach a listener. Nothing is stored on the activity,
    // so this class's field is its only reference.
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Commit is handled like save: a listener only, no activity field, still routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onViewClicked'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once, typically when the activity is destroyed. After that the activity's bound fields
   * are null and none of these views forwards clicks any more.
   */
  @Override
  public void unbind() {
    RepairSolvedActivity target = this.target;
    // The second call finds the target already cleared and throws, so callers must not unbind
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so an exception later in this method
    // would still leave this object in the unbound state.
    this.target = null;

    // Each field assigned in the constructor is set back to null. Activity code that touches these
    // fields after unbind() will hit a NullPointerException.
    target.stvSection = null;
    target.stvPosition = null;
    target.stvDirection = null;
    target.stvCarRoad = null;
    target.stvPileNo = null;
    target.stvStruct = null;
    target.stvDefect = null;
    target.stvMainTain = null;
    target.stvJudge = null;
    target.stvCuring = null;
    target.stvShcd = null;
    target.stvJjcd = null;
    target.stvWeather = null;
    target.stvDiseasePos = null;
    target.stvDiseaseType = null;
    target.stvDiseaseName = null;
    target.stvEstimateQuantity = null;
    target.linDegree = null;
    target.llBridge = null;
    target.llTunnel = null;
    target.ivBefore = null;
    target.ivSafe = null;
    target.addLayout = null;
    target.ivAfter = null;
    target.deleteBefore = null;
    target.deleteSafe = null;
    target.deleteAfter = null;
    target.stvMeteringClick = null;
    target.stvPersonClick = null;
    target.stvDeviceClick = null;
    target.stvMaterialClick = null;
    target.rcMetering = null;
    target.rcPerson = null;
    target.rcDevice = null;
    target.rcMaterial = null;
    target.stvQualityComment = null;
    target.stvTotalMoney = null;
    target.tvVoiceRemark = null;
    target.mIvAudio = null;
    target.tvAudioText = null;
    target.mRootView = null;
    target.mScrollview = null;
    target.loadingLayout = null;

    // Removing the listeners matters because each anonymous listener holds the activity. A view
    // that outlives this object would otherwise keep the activity reachable, and a late click
    // would call onViewClicked on an activity whose fields are already null.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
