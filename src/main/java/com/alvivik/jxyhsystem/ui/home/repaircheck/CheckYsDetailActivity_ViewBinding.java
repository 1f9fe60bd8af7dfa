/*
 * Binds the views of a repair acceptance detail screen to fields of CheckYsDetailActivity and
 * routes taps on eight of them to the activity's single onViewClicked method, using ButterKnife's
 * helper calls. The constructor must run after the activity's layout is inflated, because every
 * lookup is by id under the source view and fails if the id is missing. The activity reads and
 * fills the bound fields during its lifetime. unbind later clears those fields and the eight click
 * listeners so that the views and listeners no longer point at the activity. unbind may be called
 * only once.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements ButterKnife's Unbinder, so the activity can keep the instance and call unbind without
 * knowing which fields were bound.
 */
public class CheckYsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; its being null is how unbind detects a
     * second call.
     */
    private CheckYsDetailActivity target;

    /**
     * The eight View fields below keep the views that got click listeners, so unbind can detach
     * those listeners. The refuse and pass buttons are reachable only through these fields because
     * the activity has no field for them.
     */
    private View btCommitView;
    private View ivBeforeView;
    private View ivSafeView;
    private View ivAfterView;
    private View ivAudioView;
    private View audioTextView;
    private View btRefuseView;
    private View btPassView;

    /**
     * Uses the window's decor view as the search root, which covers the whole content the activity
     * set. The activity's window must already exist and its content must be set before this runs.
     */
    public CheckYsDetailActivity_ViewBinding(CheckYsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each view by id under source and assigns it to the matching target field, in the
     * same order the ids appear here. The first missing id or wrong view type throws, leaving the
     * rest unbound. The target parameter is final because the click listeners created below
     * capture it.
     */
    public CheckYsDetailActivity_ViewBinding(final CheckYsDetailActivity target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener, so each is looked up only
        // once.
        View view;
        // The description string appears only in the exception ButterKnife throws when
        // R.id.bt_commit is absent from source, naming both the field and the handler that
        // required it.
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
        // castView checks the found view against Button and fails with the field name if the
        // layout puts a different view type at this id.
        target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
        btCommitView = view;
        // DebouncingOnClickListener drops a repeat tap that comes before clicks are re-enabled on
        // the main thread, so a double tap on commit reaches onViewClicked once. Every bound click
        // goes to the same onViewClicked, which has to tell the views apart by the View it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views found from here on only need a field, so findRequiredViewAsType does the
        // lookup and the type check in one call.
        target.stvSection = Utils.findRequiredViewAsType(source, R.id.stv_section, "field 'stvSection'", SuperTextView.class);
        target.stvPosition = Utils.findRequiredViewAsType(source, R.id.stv_position, "field 'stvPosition'", SuperTextView.class);
        target.stvDirection = Utils.findRequiredViewAsType(source, R.id.stv_direction, "field 'stvDirection'", SuperTextView.class);
        target.stvCarRoad = Utils.findRequiredViewAsType(source, R.id.stv_car_road, "field 'stvCarRoad'", SuperTextView.class);
        // The field stvPileNo is bound to R.id.stv_station; to find the widget in the layout,
        // search by this id, not by the field's name.
        target.stvPileNo = Utils.findRequiredViewAsType(source, R.id.stv_station, "field 'stvPileNo'", SuperTextView.class);
        target.stvStruct = Utils.findRequiredViewAsType(source, R.id.stv_struct, "field 'stvStruct'", SuperTextView.class);
        target.stvDefect = Utils.findRequiredViewAsType(source, R.id.stv_defect, "field 'stvDefect'", SuperTextView.class);
        target.stvMaintain = Utils.findRequiredViewAsType(source, R.id.stv_maintain, "field 'stvMaintain'", SuperTextView.class);
        target.stvJudge = Utils.findRequiredViewAsType(source, R.id.stv_judge, "field 'stvJudge'", SuperTextView.class);
        target.stvCuring = Utils.findRequiredViewAsType(source, R.id.stv_curing, "field 'stvCuring'", SuperTextView.class);
        target.stvShcd = Utils.findRequiredViewAsType(source, R.id.stv_shcd, "field 'stvShcd'", SuperTextView.class);
        target.stvJjcd = Utils.findRequiredViewAsType(source, R.id.stv_jjcd, "field 'stvJjcd'", SuperTextView.class);
        target.stvWeather = Utils.findRequiredViewAsType(source, R.id.stv_weather, "field 'stvWeather'", SuperTextView.class);
        target.stvDiseasePos = Utils.findRequiredViewAsType(source, R.id.stv_disease_position, "field 'stvDiseasePos'", SuperTextView.class);
        target.stvDiseaseType = Utils.findRequiredViewAsType(source, R.id.stv_disease_type, "field 'stvDiseaseType'", SuperTextView.class);
        target.stvDiseaseName = Utils.findRequiredViewAsType(source, R.id.stv_disease_name, "field 'stvDiseaseName'", SuperTextView.class);
        target.stvEstimateQuantity = Utils.findRequiredViewAsType(source, R.id.stv_estimate_quantity, "field 'stvEstimateQuantity'", SuperTextView.class);
        // The four LinearLayouts below are only bound here; any showing, hiding or filling of them
        // happens in the activity.
        target.linDegree = Utils.findRequiredViewAsType(source, R.id.ll_degree, "field 'linDegree'", LinearLayout.class);
        target.llBridge = Utils.findRequiredViewAsType(source, R.id.ll_bridge, "field 'llBridge'", LinearLayout.class);
        target.llTunnel = Utils.findRequiredViewAsType(source, R.id.ll_tunnel, "field 'llTunnel'", LinearLayout.class);
        target.llCheckDetailBtn = Utils.findRequiredViewAsType(source, R.id.ll_check_detail_btn, "field 'llCheckDetailBtn'", LinearLayout.class);
        target.btPatrolRecord = Utils.findRequiredViewAsType(source, R.id.tv_patrol_record, "field 'btPatrolRecord'", TextView.class);
        target.btTaskNotification = Utils.findRequiredViewAsType(source, R.id.tv_task_notification, "field 'btTaskNotification'", TextView.class);
        target.tvBeforeDot = Utils.findRequiredViewAsType(source, R.id.tv_before_red_dot, "field 'tvBeforeDot'", TextView.class);
        // The image views for the before, safety and after sections each get a field and a click
        // listener. Each is preceded by the TextView bound with the red-dot id for the same
        // section.
        view = Utils.findRequiredView(source, R.id.iv_before_url, "field 'ivBefore' and method 'onViewClicked'");
        target.ivBefore = Utils.castView(view, R.id.iv_before_url, "field 'ivBefore'", ImageView.class);
        ivBeforeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSafetyDot = Utils.findRequiredViewAsType(source, R.id.tv_safety_red_dot, "field 'tvSafetyDot'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_safe_url, "field 'ivSafe' and method 'onViewClicked'");
        target.ivSafe = Utils.castView(view, R.id.iv_safe_url, "field 'ivSafe'", ImageView.class);
        ivSafeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // FormRepairLayout is a project view and is bound only by its declared type; any API it
        // adds is not used here.
        target.addRepairing = Utils.findRequiredViewAsType(source, R.id.form_add_repairing, "field 'addRepairing'", FormRepairLayout.class);
        target.tvAfterDot = Utils.findRequiredViewAsType(source, R.id.tv_after_red_dot, "field 'tvAfterDot'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_after_url, "field 'ivAfter' and method 'onViewClicked'");
        target.ivAfter = Utils.castView(view, R.id.iv_after_url, "field 'ivAfter'", ImageView.class);
        ivAfterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four RecyclerViews are only located here; the activity must attach adapters and
        // layout managers before they can show rows.
        target.rcMetering = Utils.findRequiredViewAsType(source, R.id.rc_metering, "field 'rcMetering'", RecyclerView.class);
        target.rcPerson = Utils.findRequiredViewAsType(source, R.id.rc_person, "field 'rcPerson'", RecyclerView.class);
        target.rcDevice = Utils.findRequiredViewAsType(source, R.id.rc_device, "field 'rcDevice'", RecyclerView.class);
        target.rcMaterial = Utils.findRequiredViewAsType(source, R.id.rc_material, "field 'rcMaterial'", RecyclerView.class);
        target.stvWeatherNew = Utils.findRequiredViewAsType(source, R.id.stv_weather_new, "field 'stvWeatherNew'", SuperTextView.class);
        target.stvQualityComment = Utils.findRequiredViewAsType(source, R.id.stv_quality_comment, "field 'stvQualityComment'", SuperTextView.class);
        target.stvTotalMoney = Utils.findRequiredViewAsType(source, R.id.stv_total_money, "field 'stvTotalMoney'", SuperTextView.class);
        // NoInterceptEventEditText is bound by its own type, so the field can use that class's
        // methods without a cast.
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'textContent'", NoInterceptEventEditText.class);
        // The audio icon and the audio text view below both call onViewClicked, so either tap
        // reaches the same handler, where their ids tell them apart.
        view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onViewClicked'");
        target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
        ivAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_text, "field 'tvAudioText' and method 'onViewClicked'");
        target.tvAudioText = Utils.castView(view, R.id.audio_text, "field 'tvAudioText'", TextView.class);
        audioTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The root layout and the NestedScrollView are bound like any other view; nothing here
        // links them to the inputs.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", LinearLayout.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
        target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
        target.tvConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tv_confirm_title, "field 'tvConfirmTitle'", TextView.class);
        target.stvCommonCheckName = Utils.findRequiredViewAsType(source, R.id.stv_check_name, "field 'stvCommonCheckName'", SuperTextView.class);
        target.stvCommonCheckTime = Utils.findRequiredViewAsType(source, R.id.stv_check_time, "field 'stvCommonCheckTime'", SuperTextView.class);
        target.stvCommonCheckTypeHistory = Utils.findRequiredViewAsType(source, R.id.stv_check_type_history, "field 'stvCommonCheckTypeHistory'", SuperTextView.class);
        target.stvCommonCheckType = Utils.findRequiredViewAsType(source, R.id.stv_check_type, "field 'stvCommonCheckType'", SuperTextView.class);
        target.stvCommonMetering = Utils.findRequiredViewAsType(source, R.id.stv_metering, "field 'stvCommonMetering'", SuperTextView.class);
        target.stvCommonQualityPeople = Utils.findRequiredViewAsType(source, R.id.stv_quality_people, "field 'stvCommonQualityPeople'", SuperTextView.class);
        target.stvCommonQualityComment = Utils.findRequiredViewAsType(source, R.id.stv_common_quality_comment, "field 'stvCommonQualityComment'", SuperTextView.class);
        target.llSuggestion = Utils.findRequiredViewAsType(source, R.id.ll_suggestion, "field 'llSuggestion'", LinearLayout.class);
        target.etCommonSuggestWrite = Utils.findRequiredViewAsType(source, R.id.et_suggestion_write, "field 'etCommonSuggestWrite'", NoInterceptEventEditText.class);
        target.rcCommonMetering = Utils.findRequiredViewAsType(source, R.id.rc_common_metering, "field 'rcCommonMetering'", RecyclerView.class);
        target.rcCommonCheck = Utils.findRequiredViewAsType(source, R.id.rc_check, "field 'rcCommonCheck'", RecyclerView.class);
        target.rcCommonConfirm = Utils.findRequiredViewAsType(source, R.id.rc_confirm, "field 'rcCommonConfirm'", RecyclerView.class);
        // LoadingLayout is bound from R.id.checkDetailLoading, an id that breaks the snake_case
        // style of the others, so the name must match the layout exactly.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.checkDetailLoading, "field 'loadingLayout'", LoadingLayout.class);
        // No target field receives the refuse button; only the local field keeps it, so its
        // listener can be detached in unbind.
        view = Utils.findRequiredView(source, R.id.bt_refuse, "method 'onViewClicked'");
        btRefuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pass button is bound the same way as refuse. Both go through onViewClicked, so
        // telling pass from refuse depends on the view id.
        view = Utils.findRequiredView(source, R.id.bt_pass, "method 'onViewClicked'");
        btPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Call it once, usually when the activity is destroyed; after it, every bound field on the
     * activity is null.
     */
    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared, because the field resets below still
        // need the reference.
        CheckYsDetailActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing,
        // which makes a double unbind easy to spot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so an exception thrown partway still leaves this binder
        // marked as unbound.
        this.target = null;

        // Every field set in the constructor is set back to null, so code that runs afterward and
        // touches a view gets a NullPointerException, not a detached view.
        target.btCommit = null;
        target.stvSection = null;
        target.stvPosition = null;
        target.stvDirection = null;
        target.stvCarRoad = null;
        target.stvPileNo = null;
        target.stvStruct = null;
        target.stvDefect = null;
        target.stvMaintain = null;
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
        target.llCheckDetailBtn = null;
        target.btPatrolRecord = null;
        target.btTaskNotification = null;
        target.tvBeforeDot = null;
        target.ivBefore = null;
        target.tvSafetyDot = null;
        target.ivSafe = null;
        target.addRepairing = null;
        target.tvAfterDot = null;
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
        target.llConfirm = null;
        target.tvConfirmTitle = null;
        target.stvCommonCheckName = null;
        target.stvCommonCheckTime = null;
        target.stvCommonCheckTypeHistory = null;
        target.stvCommonCheckType = null;
        target.stvCommonMetering = null;
        target.stvCommonQualityPeople = null;
        target.stvCommonQualityComment = null;
        target.llSuggestion = null;
        target.etCommonSuggestWrite = null;
        target.rcCommonMetering = null;
        target.rcCommonCheck = null;
        target.rcCommonConfirm = null;
        target.loadingLayout = null;

        // Each listener captured the activity, so setting it to null removes the view's reference
        // to the activity; then the binder's own reference is dropped. The eight pairs cover every
        // view given a listener in the constructor.
        btCommitView.setOnClickListener(null);
        btCommitView = null;
        ivBeforeView.setOnClickListener(null);
        ivBeforeView = null;
        ivSafeView.setOnClickListener(null);
        ivSafeView = null;
        ivAfterView.setOnClickListener(null);
        ivAfterView = null;
        ivAudioView.setOnClickListener(null);
        ivAudioView = null;
        audioTextView.setOnClickListener(null);
        audioTextView = null;
        btRefuseView.setOnClickListener(null);
        btRefuseView = null;
        btPassView.setOnClickListener(null);
        btPassView = null;
    }
}
