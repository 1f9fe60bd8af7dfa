/*
 * Connects a ProBaseFragment to its inflated layout: the constructor finds each required child by
 * id, casts it into one of the fragment's fields, and gives the audio icon and the audio text
 * debounced click listeners that both call the fragment's onViewClicked. unbind reverses this
 * wiring and may run only once, after construction.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.fragment;

import android.support.v4.widget.NestedScrollView;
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
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;

public class ProBaseFragment_ViewBinding implements Unbinder {
    private ProBaseFragment target;

    /**
     * Held here because unbind clears the fragment's mIvAudio before it detaches the listener.
     */
    private View audioIconViewClickable;
    private View audioTextViewClickable;

    public ProBaseFragment_ViewBinding(ProBaseFragment target, View source) {
        this.target = target;

        View view;
        target.stvDiseaseType = Utils.findRequiredViewAsType(source, R.id.stv_disease_type, "field 'stvDiseaseType'", SuperTextView.class);
        target.optionSgdw = Utils.findRequiredViewAsType(source, R.id.option_sgdw, "field 'optionSgdw'", OptionLayout.class);
        target.optionRoad = Utils.findRequiredViewAsType(source, R.id.option_road, "field 'optionRoad'", OptionLayout.class);
        target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.text_voice_title, "field 'tvVoiceTitle'", TextView.class);
        target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
        // Throws rather than returning null when the id is absent, with a message naming both the
        // field and the method; fields assigned on the lines above remain set.
        view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onViewClicked'");
        target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
        audioIconViewClickable = view;
        // Repeat taps that arrive before the previous click is handled are dropped, so
        // onViewClicked runs once per tap and must tell the icon from the text by the view it
        // receives.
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
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
    }

    @Override
    public void unbind() {
        ProBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field right after the check makes a second unbind throw at the check
        // instead of nulling the fields twice.
        this.target = null;

        target.stvDiseaseType = null;
        target.optionSgdw = null;
        target.optionRoad = null;
        target.tvVoiceTitle = null;
        target.tvVoiceRemark = null;
        target.mIvAudio = null;
        target.tvAudioText = null;
        target.mRootView = null;
        target.mScrollview = null;
        target.addLayout = null;

        // The anonymous listeners captured the constructor's target parameter, not the field, so
        // the fragment stays reachable from these views until the listeners are removed.
        audioIconViewClickable.setOnClickListener(null);
        audioIconViewClickable = null;
        audioTextViewClickable.setOnClickListener(null);
        audioTextViewClickable = null;
    }
}
