/*
 * Connects a HomeRepairActivity to the views of its layout, and unbind later disconnects them. The
 * constructor looks up each view by id under a root view, casts it to the field's type and stores
 * it on the activity. Three image views also get a debounced click listener that forwards to
 * target.onViewClicked. Those three views are kept in fields so that unbind can remove their
 * listeners after it has nulled every bound field. unbind may run only once; a second call throws.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.mine;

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
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.formnew.FormRepairLayout;
import com.weavey.loading.lib.LoadingLayout;

public class HomeRepairActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses null to recognise that the bindings
   * were already cleared.
   */
  private HomeRepairActivity target;

  /**
   * Holds the before-image view so unbind can detach the click listener set on it; the two fields
   * below do the same for the safe-image and after-image views.
   */
  private View view2131296693;

  private View view2131296713;

  private View view2131296691;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below fail.
   */
  public HomeRepairActivity_ViewBinding(HomeRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched; target is the activity whose fields are
   * filled.
   */
  public HomeRepairActivity_ViewBinding(final HomeRepairActivity target, View source) {
    this.target = target;

    // Scratch reference reused for the three clickable views, which need both a field and a
    // listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.stvSection = Utils.findRequiredViewAsType(source, R.id.stv_section, "field 'stvSection'", SuperTextView.class);
    target.stvPosition = Utils.findRequiredViewAsType(source, R.id.stv_position, "field 'stvPosition'", SuperTextView.class);
    target.stvDirection = Utils.findRequiredViewAsType(source, R.id.stv_direction, "field 'stvDirection'", SuperTextView.class);
    target.stvCarRoad = Utils.findRequiredViewAsType(source, R.id.stv_car_road, "field 'stvCarRoad'", SuperTextView.class);
    // The field name and the id differ here: stvZhuanghao is bound to R.id.stv_station.
    target.stvZhuanghao = Utils.findRequiredViewAsType(source, R.id.stv_station, "field 'stvZhuanghao'", SuperTextView.class);
    target.stvStruct = Utils.findRequiredViewAsType(source, R.id.stv_struct, "field 'stvStruct'", SuperTextView.class);
    target.stvDefect = Utils.findRequiredViewAsType(source, R.id.stv_defect, "field 'stvDefect'", SuperTextView.class);
    target.stvMainTain = Utils.findRequiredViewAsType(source, R.id.stv_maintain, "field 'stvMainTain'", SuperTextView.class);
    target.stvJudge = Utils.findRequiredViewAsType(source, R.id.stv_judge, "field 'stvJudge'", SuperTextView.class);
    target.stvCuring = Utils.findRequiredViewAsType(source, R.id.stv_curing, "field 'stvCuring'", SuperTextView.class);
    target.stvShcd = Utils.findRequiredViewAsType(source, R.id.stv_shcd, "field 'stvShcd'", SuperTextView.class);
    target.stvJjcd = Utils.findRequiredViewAsType(source, R.id.stv_jjcd, "field 'stvJjcd'", SuperTextView.class);
    target.stvWeather = Utils.findRequiredViewAsType(source, R.id.stv_weather, "field 'stvWeather'", SuperTextView.class);
    target.stvDiseasePos = Utils.findRequiredViewAsType(source, R.id.stv_disease_position, "field 'stvDiseasePos'", SuperTextView.class);
    target.stvDiseaseType = Utils.findRequiredViewAsType(source, R.id.stv_disease_type, "field 'stvDiseaseType'", SuperTextView.class);
    target.stvDiseaseName = Utils.findRequiredViewAsType(source, R.id.stv_disease_name, "field 'stvDiseaseName'", SuperTextView.class);
    target.stvEstimateQuantity = Utils.findRequiredViewAsType(source, R.id.stv_estimate_quantity, "field 'stvEstimateQuantity'", SuperTextView.class);
    target.linDegree = Utils.findRequiredViewAsType(source, R.id.ll_degree, "field 'linDegree'", LinearLayout.class);
    target.llBridge = Utils.findRequiredViewAsType(source, R.id.ll_bridge, "field 'llBridge'", LinearLayout.class);
    target.llTunnel = Utils.findRequiredViewAsType(source, R.id.ll_tunnel, "field 'llTunnel'", LinearLayout.class);
    // Looked up untyped first, so the same View object can be cast into the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_before_url, "field 'ivBefore' and method 'onViewClicked'");
    target.ivBefore = Utils.castView(view, R.id.iv_before_url, "field 'ivBefore'", ImageView.class);
    view2131296693 = view;
    // DebouncingOnClickListener drops a second tap that lands before the first has been handled,
    // so a fast double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three images share one handler, which gets the tapped view as p0 and can tell them
        // apart by its id.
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
    // addRepairing is bound between the clickable images; the lookup order has no effect, because
    // every lookup only reads from source.
    target.addRepairing = Utils.findRequiredViewAsType(source, R.id.form_add_repairing, "field 'addRepairing'", FormRepairLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_after_url, "field 'ivAfter' and method 'onViewClicked'");
    target.ivAfter = Utils.castView(view, R.id.iv_after_url, "field 'ivAfter'", ImageView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcMetering = Utils.findRequiredViewAsType(source, R.id.rc_metering, "field 'rcMetering'", RecyclerView.class);
    target.rcPerson = Utils.findRequiredViewAsType(source, R.id.rc_person, "field 'rcPerson'", RecyclerView.class);
    target.rcDevice = Utils.findRequiredViewAsType(source, R.id.rc_device, "field 'rcDevice'", RecyclerView.class);
    target.rcMaterial = Utils.findRequiredViewAsType(source, R.id.rc_material, "field 'rcMaterial'", RecyclerView.class);
    target.stvWeatherNew = Utils.findRequiredViewAsType(source, R.id.stv_weather_new, "field 'stvWeatherNew'", SuperTextView.class);
    target.stvQualityComment = Utils.findRequiredViewAsType(source, R.id.stv_quality_comment, "field 'stvQualityComment'", SuperTextView.class);
    target.stvTotalMoney = Utils.findRequiredViewAsType(source, R.id.stv_total_money, "field 'stvTotalMoney'", SuperTextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'textContent'", NoInterceptEventEditText.class);
    target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
    target.tvAudioText = Utils.findRequiredViewAsType(source, R.id.audio_text, "field 'tvAudioText'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
    target.stvMeteringTitle = Utils.findRequiredViewAsType(source, R.id.stv_metering, "field 'stvMeteringTitle'", SuperTextView.class);
    target.rcCheckMetering = Utils.findRequiredViewAsType(source, R.id.rc_check_metering, "field 'rcCheckMetering'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.checkDetailLoading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the bound fields can still be cleared after this.target is nulled.
    HomeRepairActivity target = this.target;
    // Guards against a double unbind; the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that, if anything below throws, a retry still fails the guard
    // instead of running the cleanup twice.
    this.target = null;

    // Clearing every bound field stops the activity from keeping the views reachable through these
    // references after unbinding.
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
    target.stvDiseasePos = null;
    target.stvDiseaseType = null;
    target.stvDiseaseName = null;
    target.stvEstimateQuantity = null;
    target.linDegree = null;
    target.llBridge = null;
    target.llTunnel = null;
    target.ivBefore = null;
    target.ivSafe = null;
    target.addRepairing = null;
    target.ivAfter = null;
    target.rcMetering = null;
    target.rcPerson = null;
    target.rcDevice = null;
    target.rcMaterial = null;
    target.stvWeatherNew = null;
    target.stvQualityComment = null;
    target.stvTotalMoney = null;
    target.textContent = null;
    target.mIvAudio = null;
    target.tvAudioText = null;
    target.mRootView = null;
    target.mScrollview = null;
    target.addLayout = null;
    target.stvMeteringTitle = null;
    target.rcCheckMetering = null;
    target.loadingLayout = null;

    // Each anonymous listener holds target, so removing it breaks the link from the view back to
    // the activity; nulling the field then releases the view from this binding.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
  }
}
