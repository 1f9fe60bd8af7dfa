/*
 * Connects a ProRepairFragment to its inflated layout: the constructor finds 24 required child
 * views by id, casts each into a fragment field, and gives 13 of them a debounced click listener.
 * All 13 listeners call the same onViewClicked, so the fragment has to branch on the id of the
 * view it is handed. The binding keeps its own reference to each clickable view so that unbind,
 * which must run once and only after construction, can null all 24 fields and then detach every
 * listener.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.formnew.FormRepairLayout;

public class ProRepairFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind depends on it.
     */
    private ProRepairFragment target;

    /**
     * One field per view that carries a listener, 13 in all; each must be non-null when unbind
     * runs, since it calls setOnClickListener on every one without a check.
     */
    private View beforeUrlViewClickable;
    private View safeUrlViewClickable;
    private View afterUrlViewClickable;
    private View meteringAddViewClickable;
    private View personViewClickable;
    private View deviceViewClickable;
    private View materialViewClickable;
    private View qualityCommentViewClickable;
    private View audioIconViewClickable;
    private View audioTextViewClickable;
    private View deleteBeforeViewClickable;
    private View deleteSafeViewClickable;
    private View deleteAfterViewClickable;

    /**
     * The source view must contain all 24 ids; a different root fails at the first id it lacks.
     */
    public ProRepairFragment_ViewBinding(ProRepairFragment target, View source) {
        this.target = target;

        // Reused by each view that needs both a field and a listener; plain fields such as
        // stvWeather are fetched and cast in a single call.
        View view;
        target.stvWeather = Utils.findRequiredViewAsType(source, R.id.stv_weather, "field 'stvWeather'", SuperTextView.class);
        // Throws if the id is missing, with a message naming both the field and the click method,
        // so the layout must contain every id bound here; fields set on earlier lines stay set.
        view = Utils.findRequiredView(source, R.id.iv_before_url, "field 'ivBefore' and method 'onViewClicked'");
        target.ivBefore = Utils.castView(view, R.id.iv_before_url, "field 'ivBefore'", ImageView.class);
        beforeUrlViewClickable = view;
        // For example, a tap on this image reaches onViewClicked with the ImageView whose id is
        // R.id.iv_before_url, which is how the fragment tells it apart from the other twelve
        // sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_safe_url, "field 'ivSafe' and method 'onViewClicked'");
        target.ivSafe = Utils.castView(view, R.id.iv_safe_url, "field 'ivSafe'", ImageView.class);
        safeUrlViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound as a field only; like the other plain bindings it gets no listener here.
        target.addRepairing = Utils.findRequiredViewAsType(source, R.id.form_add_repairing, "field 'addRepairing'", FormRepairLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_after_url, "field 'ivAfter' and method 'onViewClicked'");
        target.ivAfter = Utils.castView(view, R.id.iv_after_url, "field 'ivAfter'", ImageView.class);
        afterUrlViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_metering_add, "field 'ivMeteringAdd' and method 'onViewClicked'");
        target.ivMeteringAdd = Utils.castView(view, R.id.iv_metering_add, "field 'ivMeteringAdd'", ImageView.class);
        meteringAddViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The person, device and material rows are clickable, while stvWeather and stvTotalMoney
        // are bound without listeners.
        view = Utils.findRequiredView(source, R.id.stv_person, "field 'stvPersonClick' and method 'onViewClicked'");
        target.stvPersonClick = Utils.castView(view, R.id.stv_person, "field 'stvPersonClick'", SuperTextView.class);
        personViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_device, "field 'stvDeviceClick' and method 'onViewClicked'");
        target.stvDeviceClick = Utils.castView(view, R.id.stv_device, "field 'stvDeviceClick'", SuperTextView.class);
        deviceViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_material, "field 'stvMaterialClick' and method 'onViewClicked'");
        target.stvMaterialClick = Utils.castView(view, R.id.stv_material, "field 'stvMaterialClick'", SuperTextView.class);
        materialViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The four RecyclerViews are only stored; nothing in this binding sets their adapters or
        // layout managers.
        target.rcMetering = Utils.findRequiredViewAsType(source, R.id.rc_metering, "field 'rcMetering'", RecyclerView.class);
        target.rcPerson = Utils.findRequiredViewAsType(source, R.id.rc_person, "field 'rcPerson'", RecyclerView.class);
        target.rcDevice = Utils.findRequiredViewAsType(source, R.id.rc_device, "field 'rcDevice'", RecyclerView.class);
        target.rcMaterial = Utils.findRequiredViewAsType(source, R.id.rc_material, "field 'rcMaterial'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.stv_quality_comment, "field 'stvQualityComment' and method 'onViewClicked'");
        target.stvQualityComment = Utils.castView(view, R.id.stv_quality_comment, "field 'stvQualityComment'", SuperTextView.class);
        qualityCommentViewClickable = view;
        // The debounce flag is shared by all listeners of this type, so if two of these views are
        // tapped within the same frame only the first reaches onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Stored only, so a tap on the total row triggers nothing through this binding.
        target.stvTotalMoney = Utils.findRequiredViewAsType(source, R.id.stv_total_money, "field 'stvTotalMoney'", SuperTextView.class);
        target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.text_voice_title, "field 'tvVoiceTitle'", TextView.class);
        // The view at this id must be a NoInterceptEventEditText or a subclass of it, otherwise
        // the typed lookup throws.
        target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
        view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onViewClicked'");
        target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
        audioIconViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_text, "field 'tvAudioText' and method 'onViewClicked'");
        target.tvAudioText = Utils.castView(view, R.id.audio_text, "field 'tvAudioText'", TextView.class);
        audioTextViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // ProBaseFragment and ProDiseaseFragment bind these fields from the same two ids, so every
        // layout used with these bindings needs both of them.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
        // The three delete icons share onViewClicked with every other clickable view here, so only
        // the view id separates a delete tap from a tap on ivBefore, ivSafe or ivAfter.
        view = Utils.findRequiredView(source, R.id.iv_delete_before, "field 'deleteBefore' and method 'onViewClicked'");
        target.deleteBefore = Utils.castView(view, R.id.iv_delete_before, "field 'deleteBefore'", ImageView.class);
        deleteBeforeViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_safe, "field 'deleteSafe' and method 'onViewClicked'");
        target.deleteSafe = Utils.castView(view, R.id.iv_delete_safe, "field 'deleteSafe'", ImageView.class);
        deleteSafeViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_after, "field 'deleteAfter' and method 'onViewClicked'");
        target.deleteAfter = Utils.castView(view, R.id.iv_delete_after, "field 'deleteAfter'", ImageView.class);
        deleteAfterViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before clearing the field so the statements below can still null the
        // fragment's views.
        ProRepairFragment target = this.target;
        // A second call throws here because the first one cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the fragment's hold on the view hierarchy; fragment code that
        // reaches these fields after unbind sees null.
        target.stvWeather = null;
        target.ivBefore = null;
        target.ivSafe = null;
        target.addRepairing = null;
        target.ivAfter = null;
        target.ivMeteringAdd = null;
        target.stvPersonClick = null;
        target.stvDeviceClick = null;
        target.stvMaterialClick = null;
        target.rcMetering = null;
        target.rcPerson = null;
        target.rcDevice = null;
        target.rcMaterial = null;
        target.stvQualityComment = null;
        target.stvTotalMoney = null;
        target.tvVoiceTitle = null;
        target.tvVoiceRemark = null;
        target.mIvAudio = null;
        target.tvAudioText = null;
        target.mRootView = null;
        target.mScrollview = null;
        target.deleteBefore = null;
        target.deleteSafe = null;
        target.deleteAfter = null;

        // The anonymous listeners captured the constructor's target parameter, not the field, so
        // until each is removed its view keeps the fragment reachable.
        beforeUrlViewClickable.setOnClickListener(null);
        beforeUrlViewClickable = null;
        safeUrlViewClickable.setOnClickListener(null);
        safeUrlViewClickable = null;
        afterUrlViewClickable.setOnClickListener(null);
        afterUrlViewClickable = null;
        meteringAddViewClickable.setOnClickListener(null);
        meteringAddViewClickable = null;
        personViewClickable.setOnClickListener(null);
        personViewClickable = null;
        deviceViewClickable.setOnClickListener(null);
        deviceViewClickable = null;
        materialViewClickable.setOnClickListener(null);
        materialViewClickable = null;
        qualityCommentViewClickable.setOnClickListener(null);
        qualityCommentViewClickable = null;
        audioIconViewClickable.setOnClickListener(null);
        audioIconViewClickable = null;
        audioTextViewClickable.setOnClickListener(null);
        audioTextViewClickable = null;
        deleteBeforeViewClickable.setOnClickListener(null);
        deleteBeforeViewClickable = null;
        deleteSafeViewClickable.setOnClickListener(null);
        deleteSafeViewClickable = null;
        // After the last listener is removed the binding holds no views and no fragment, and any
        // further unbind throws at the null check.
        deleteAfterViewClickable.setOnClickListener(null);
        deleteAfterViewClickable = null;
    }
}
