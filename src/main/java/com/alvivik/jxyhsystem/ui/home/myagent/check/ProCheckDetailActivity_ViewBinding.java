/*
 * Connects ProCheckDetailActivity's view fields to the views of its layout and routes clicks on
 * eight controls to the activity's one onViewClicked method. The constructor looks each view up by
 * id under a source view, casts it to the field's type and stores it on the activity. For each
 * clickable control it also keeps the view here and attaches a debouncing listener that passes the
 * clicked view on. unbind reverses this by clearing the activity's fields and removing those
 * listeners, and it may run only once.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.check;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

public class ProCheckDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private ProCheckDetailActivity target;

    /**
     * Clickable views kept so unbind can remove their listeners; each listener captures the
     * activity, so a listener left on its view keeps the activity reachable.
     */
    private View btCommitView;
    private View ivBeforeView;
    private View ivSafeView;
    private View ivAfterView;
    private View ivAudioView;
    private View tvAudioTextView;
    private View btRefuseView;
    private View btPassView;

    /**
     * Uses the window decor view as the search root, so the activity's content view must already
     * be set or the required lookups below throw.
     */
    public ProCheckDetailActivity_ViewBinding(ProCheckDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous click listener below captures it. A missing id or a
     * view of the wrong type makes ButterKnife's Utils throw, and the quoted string names the
     * field or method in that error.
     */
    public ProCheckDetailActivity_ViewBinding(final ProCheckDetailActivity target, View source) {
        this.target = target;

        // One local is reused for every view that needs both a field and a listener.
        View view;
        // Found as a plain View first, so the same reference can be cast into btCommit and also
        // kept in btCommitView for unbind.
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
        target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
        btCommitView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables on the next
        // main-thread pass, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is handed over so onViewClicked can tell which of the eight
                // controls fired.
                target.onViewClicked(p0);
            }
        });
        // Display-only fields use findRequiredViewAsType, which finds and casts in one step
        // because no listener is kept.
        target.stvSection = Utils.findRequiredViewAsType(source, R.id.stv_section, "field 'stvSection'", SuperTextView.class);
        target.stvPosition = Utils.findRequiredViewAsType(source, R.id.stv_position, "field 'stvPosition'", SuperTextView.class);
        target.stvDirection = Utils.findRequiredViewAsType(source, R.id.stv_direction, "field 'stvDirection'", SuperTextView.class);
        target.stvCarRoad = Utils.findRequiredViewAsType(source, R.id.stv_car_road, "field 'stvCarRoad'", SuperTextView.class);
        // Field and id differ here: stvPileNo is bound to R.id.stv_station, so searching the
        // layout by the field name will not find it.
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
        target.linDegree = Utils.findRequiredViewAsType(source, R.id.ll_degree, "field 'linDegree'", LinearLayout.class);
        target.llBridge = Utils.findRequiredViewAsType(source, R.id.ll_bridge, "field 'llBridge'", LinearLayout.class);
        target.llTunnel = Utils.findRequiredViewAsType(source, R.id.ll_tunnel, "field 'llTunnel'", LinearLayout.class);
        // btPatrolRecord and btTaskNotification are TextView fields bound to tv_ ids, and this
        // binding gives them no listener.
        target.btPatrolRecord = Utils.findRequiredViewAsType(source, R.id.tv_patrol_record, "field 'btPatrolRecord'", TextView.class);
        target.btTaskNotification = Utils.findRequiredViewAsType(source, R.id.tv_task_notification, "field 'btTaskNotification'", TextView.class);
        // The three red-dot TextViews get no listener; only the before, safe and after images do.
        target.tvBeforeDot = Utils.findRequiredViewAsType(source, R.id.tv_before_red_dot, "field 'tvBeforeDot'", TextView.class);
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
        // FormRepairLayout is one of the app's own view types; this binding only looks it up.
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
        // The metering, person, device and material lists are only looked up here; this binding
        // sets no adapter or layout manager on them.
        target.rcMetering = Utils.findRequiredViewAsType(source, R.id.rc_metering, "field 'rcMetering'", RecyclerView.class);
        target.rcPerson = Utils.findRequiredViewAsType(source, R.id.rc_person, "field 'rcPerson'", RecyclerView.class);
        target.rcDevice = Utils.findRequiredViewAsType(source, R.id.rc_device, "field 'rcDevice'", RecyclerView.class);
        target.rcMaterial = Utils.findRequiredViewAsType(source, R.id.rc_material, "field 'rcMaterial'", RecyclerView.class);
        target.stvWeatherNew = Utils.findRequiredViewAsType(source, R.id.stv_weather_new, "field 'stvWeatherNew'", SuperTextView.class);
        target.stvQualityComment = Utils.findRequiredViewAsType(source, R.id.stv_quality_comment, "field 'stvQualityComment'", SuperTextView.class);
        target.stvTotalMoney = Utils.findRequiredViewAsType(source, R.id.stv_total_money, "field 'stvTotalMoney'", SuperTextView.class);
        // textContent is bound to R.id.text_voice_edit and mIvAudio below to R.id.image_auto_icon,
        // so their ids do not follow the field names.
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'textContent'", NoInterceptEventEditText.class);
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
        tvAudioTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The root layout, scroll view and confirm containers are bound without listeners.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
        target.llConfirmYs = Utils.findRequiredViewAsType(source, R.id.ll_confirm_ys, "field 'llConfirmYs'", LinearLayout.class);
        target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
        target.tvConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tv_confirm_title, "field 'tvConfirmTitle'", TextView.class);
        // The stvCommon, llCommon, etCommon and rcCommon fields drop "common" in their ids, e.g.
        // stvCommonCheckName maps to R.id.stv_check_name and rcCommonCheck to R.id.rc_check.
        target.stvCommonCheckName = Utils.findRequiredViewAsType(source, R.id.stv_check_name, "field 'stvCommonCheckName'", SuperTextView.class);
        target.stvCommonCheckTime = Utils.findRequiredViewAsType(source, R.id.stv_check_time, "field 'stvCommonCheckTime'", SuperTextView.class);
        target.stvCommonCheckType = Utils.findRequiredViewAsType(source, R.id.stv_check_type, "field 'stvCommonCheckType'", SuperTextView.class);
        target.llCommonCheckType = Utils.findRequiredViewAsType(source, R.id.ll_check_type, "field 'llCommonCheckType'", LinearLayout.class);
        target.stvCommonMetering = Utils.findRequiredViewAsType(source, R.id.stv_metering, "field 'stvCommonMetering'", SuperTextView.class);
        target.etCommonSuggestWrite = Utils.findRequiredViewAsType(source, R.id.et_suggestion_write, "field 'etCommonSuggestWrite'", NoInterceptEventEditText.class);
        target.rcCommonMetering = Utils.findRequiredViewAsType(source, R.id.rc_common_metering, "field 'rcCommonMetering'", RecyclerView.class);
        target.rcCommonCheck = Utils.findRequiredViewAsType(source, R.id.rc_check, "field 'rcCommonCheck'", RecyclerView.class);
        target.rcCommonConfirm = Utils.findRequiredViewAsType(source, R.id.rc_confirm, "field 'rcCommonConfirm'", RecyclerView.class);
        target.rcCommonConfirmYs = Utils.findRequiredViewAsType(source, R.id.rc_confirm_ys, "field 'rcCommonConfirmYs'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.checkDetailLoading, "field 'loadingLayout'", LoadingLayout.class);
        // The refuse and pass buttons are stored in no activity field by this binding;
        // btRefuseView and btPassView are the only references it keeps to them.
        view = Utils.findRequiredView(source, R.id.bt_refuse, "method 'onViewClicked'");
        btRefuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
     * May run once per binding: the null check below turns a second call into an
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        ProCheckDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a later call fails the check above.
        this.target = null;

        // Nulling the activity's fields drops its references into the view tree, and any use of
        // them after unbind meets null.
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
        target.llConfirmYs = null;
        target.llConfirm = null;
        target.tvConfirmTitle = null;
        target.stvCommonCheckName = null;
        target.stvCommonCheckTime = null;
        target.stvCommonCheckType = null;
        target.llCommonCheckType = null;
        target.stvCommonMetering = null;
        target.etCommonSuggestWrite = null;
        target.rcCommonMetering = null;
        target.rcCommonCheck = null;
        target.rcCommonConfirm = null;
        target.rcCommonConfirmYs = null;
        target.loadingLayout = null;

        // Removing each listener cuts the link from the view back to the captured activity; the
        // views are then released from this binding as well.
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
        tvAudioTextView.setOnClickListener(null);
        tvAudioTextView = null;
        btRefuseView.setOnClickListener(null);
        btRefuseView = null;
        btPassView.setOnClickListener(null);
        btPassView = null;
    }
}
