/*
 * Connects ProDisRepairFragment to its view tree. The constructor finds each required view in
 * source by id, casts it and stores it in the matching fragment field. For the before, safety and
 * after photos and the audio icon, it also installs a DebouncingOnClickListener that forwards to
 * target.onViewClicked. Those four clickable views are kept in fields so that unbind can detach
 * their listeners. unbind nulls every field the constructor set and may succeed only once.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.fragmentdis;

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

public class ProDisRepairFragment_ViewBinding implements Unbinder {

    private ProDisRepairFragment target;
    /**
     * These hold the four views that received click listeners, so unbind can remove those
     * listeners later.
     */
    private View view2131296693;
    private View view2131296713;
    private View view2131296691;
    private View view2131296655;

    /**
     * The quoted description strings are only used in the error Butter Knife raises when a
     * required id is missing from source or has the wrong view type.
     */
    public ProDisRepairFragment_ViewBinding(final ProDisRepairFragment target, View source) {
        this.target = target;

        target.stvWeather = Utils.findRequiredViewAsType(source, R.id.stv_weather, "field 'stvWeather'", SuperTextView.class);
        // A view that is both a field and a click source is fetched with findRequiredView and cast
        // in a separate step, so the uncast View can be stored and given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_before_url, "field 'ivBefore' and method 'onViewClicked'");
        target.ivBefore = Utils.castView(view, R.id.iv_before_url, "field 'ivBefore'", ImageView.class);
        view2131296693 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks. Each accepted click reaches
        // onViewClicked, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        // The metering add icon is bound to the field named iv, which init then hides.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv_metering_add, "field 'iv'", ImageView.class);
        target.stvPersonClick = Utils.findRequiredViewAsType(source, R.id.stv_person, "field 'stvPersonClick'", SuperTextView.class);
        target.stvDeviceClick = Utils.findRequiredViewAsType(source, R.id.stv_device, "field 'stvDeviceClick'", SuperTextView.class);
        target.stvMaterialClick = Utils.findRequiredViewAsType(source, R.id.stv_material, "field 'stvMaterialClick'", SuperTextView.class);
        target.rcMetering = Utils.findRequiredViewAsType(source, R.id.rc_metering, "field 'rcMetering'", RecyclerView.class);
        target.rcPerson = Utils.findRequiredViewAsType(source, R.id.rc_person, "field 'rcPerson'", RecyclerView.class);
        target.rcDevice = Utils.findRequiredViewAsType(source, R.id.rc_device, "field 'rcDevice'", RecyclerView.class);
        target.rcMaterial = Utils.findRequiredViewAsType(source, R.id.rc_material, "field 'rcMaterial'", RecyclerView.class);
        target.ivPersonLine = Utils.findRequiredViewAsType(source, R.id.iv_person_line, "field 'ivPersonLine'", ImageView.class);
        target.ivDeviceLine = Utils.findRequiredViewAsType(source, R.id.iv_device_line, "field 'ivDeviceLine'", ImageView.class);
        target.stvQualityComment = Utils.findRequiredViewAsType(source, R.id.stv_quality_comment, "field 'stvQualityComment'", SuperTextView.class);
        target.stvTotalMoney = Utils.findRequiredViewAsType(source, R.id.stv_total_money, "field 'stvTotalMoney'", SuperTextView.class);
        target.tvApprove = Utils.findRequiredViewAsType(source, R.id.text_approve_edit, "field 'tvApprove'", NoInterceptEventEditText.class);
        target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.text_voice_title, "field 'tvVoiceTitle'", TextView.class);
        target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
        // The audio icon is bound as mIvAudio and also routed to onViewClicked, where its id
        // selects the play/stop branch.
        view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onViewClicked'");
        target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
        view2131296655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAudioText = Utils.findRequiredViewAsType(source, R.id.audio_text, "field 'tvAudioText'", TextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        ProDisRepairFragment target = this.target;
        // The stored target doubles as the bound/unbound marker, so a second unbind throws
        // IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so the binding itself no longer
        // references the fragment.
        this.target = null;

        target.stvWeather = null;
        target.ivBefore = null;
        target.ivSafe = null;
        target.addRepairing = null;
        target.ivAfter = null;
        target.iv = null;
        target.stvPersonClick = null;
        target.stvDeviceClick = null;
        target.stvMaterialClick = null;
        target.rcMetering = null;
        target.rcPerson = null;
        target.rcDevice = null;
        target.rcMaterial = null;
        target.ivPersonLine = null;
        target.ivDeviceLine = null;
        target.stvQualityComment = null;
        target.stvTotalMoney = null;
        target.tvApprove = null;
        target.tvVoiceTitle = null;
        target.tvVoiceRemark = null;
        target.mIvAudio = null;
        target.tvAudioText = null;
        target.mRootView = null;
        target.mScrollview = null;

        // Each anonymous listener captured the final target, so detaching them stops the views
        // from keeping the fragment reachable after unbind.
        view2131296693.setOnClickListener(null);
        view2131296693 = null;
        view2131296713.setOnClickListener(null);
        view2131296713 = null;
        view2131296691.setOnClickListener(null);
        view2131296691 = null;
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
    }
}
