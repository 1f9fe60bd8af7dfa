/*
 * Connects ProSafeActivity's view fields to views in its layout by id and routes clicks on five
 * views to the activity's single onViewClicked method. Two of those clicked views are also stored
 * in activity fields; the other three only receive a listener. This object keeps its own reference
 * to each clicked view so unbind can remove the listeners after it nulls the activity's fields.
 * Every lookup is required, so a missing id or a wrong view type fails when binding.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple;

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
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ProSafeActivity_ViewBinding implements Unbinder
{
    private ProSafeActivity target;

    /**
     * Each field holds one clickable view, kept only so that unbind can detach its listener.
     */
    private View view2131296655;
    private View view2131296350;
    private View view2131297155;
    private View view2131296379;
    private View view2131296369;

    public ProSafeActivity_ViewBinding(ProSafeActivity target)
    {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    public ProSafeActivity_ViewBinding(final ProSafeActivity target, View source)
    {
        this.target = target;

        // Reused for each clickable view: it is looked up, cast into the activity field where one
        // exists, saved in its own field, then given a listener.
        View view;
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.proSafeLoading, "field 'loadingLayout'", LoadingLayout.class);
        target.stvDiseaseType = Utils.findRequiredViewAsType(source, R.id.stv_disease_type, "field 'stvDiseaseType'", SuperTextView.class);
        target.optionSgdw = Utils.findRequiredViewAsType(source, R.id.option_sgdw, "field 'optionSgdw'", OptionLayout.class);
        target.optionRoad = Utils.findRequiredViewAsType(source, R.id.option_road, "field 'optionRoad'", OptionLayout.class);
        target.stvTotalMoney = Utils.findRequiredViewAsType(source, R.id.stv_total_money, "field 'stvTotalMoney'", SuperTextView.class);
        target.ivMeteringAdd = Utils.findRequiredViewAsType(source, R.id.iv_metering_add, "field 'ivMeteringAdd'", ImageView.class);
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.text_voice_title, "field 'tvVoiceTitle'", TextView.class);
        target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
        // findRequiredView followed by castView keeps an untyped view for the listener while the
        // field gets the typed one. The description names both the field and the method so that a
        // failure message points to either.
        view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onViewClicked'");
        target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
        view2131296655 = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_text, "field 'tvAudioText' and method 'onViewClicked'");
        target.tvAudioText = Utils.castView(view, R.id.audio_text, "field 'tvAudioText'", TextView.class);
        view2131296350 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // These four fields are only looked up; no listener is attached to them.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
        target.rcMetering = Utils.findRequiredViewAsType(source, R.id.rc_metering, "field 'rcMetering'", RecyclerView.class);
        // Save, commit and this view have a listener but no field in the activity, so the local
        // field here is the only reference kept to them.
        view = Utils.findRequiredView(source, R.id.stv_metering, "method 'onViewClicked'");
        view2131297155 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
        view2131296379 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onViewClicked'");
        view2131296369 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copies then nulls target first, so a second unbind finds null and throws instead of
        // clearing twice.
        ProSafeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are cleared before the listeners are removed; the views stay reachable
        // through this object's own fields until then.
        target.loadingLayout = null;
        target.stvDiseaseType = null;
        target.optionSgdw = null;
        target.optionRoad = null;
        target.stvTotalMoney = null;
        target.ivMeteringAdd = null;
        target.llBtn = null;
        target.tvVoiceTitle = null;
        target.tvVoiceRemark = null;
        target.mIvAudio = null;
        target.tvAudioText = null;
        target.mRootView = null;
        target.mScrollview = null;
        target.addLayout = null;
        target.rcMetering = null;

        // Removing each listener drops the anonymous object that captured target, so the views no
        // longer hold the activity; the view reference is then released.
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
        view2131297155.setOnClickListener(null);
        view2131297155 = null;
        view2131296379.setOnClickListener(null);
        view2131296379 = null;
        view2131296369.setOnClickListener(null);
        view2131296369 = null;
    }
}
