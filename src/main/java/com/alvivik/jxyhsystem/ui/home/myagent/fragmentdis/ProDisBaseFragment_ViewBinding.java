/*
 * Connects ProDisBaseFragment's view fields to views found by id under the source view, and routes
 * clicks on the audio icon and the audio text to onViewClicked. The constructor does every lookup
 * and listener setup at once. unbind reverses this by nulling each field and detaching both
 * listeners, and it may run only once.
 */
package com.alvivik.jxyhsystem.ui.home.myagent.fragmentdis;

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

public class ProDisBaseFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ProDisBaseFragment target;

    /**
     * Both clickable views are kept so unbind can remove the listeners added here.
     */
    private View view2131296655;
    private View view2131296350;

    public ProDisBaseFragment_ViewBinding(final ProDisBaseFragment target, View source) {
        this.target = target;

        // Required lookups throw if a view is missing or has the wrong type, naming the quoted
        // field in the message.
        target.stvDiseaseType = Utils.findRequiredViewAsType(source, R.id.stv_disease_type, "field 'stvDiseaseType'", SuperTextView.class);
        target.optionSgdw = Utils.findRequiredViewAsType(source, R.id.option_sgdw, "field 'optionSgdw'", OptionLayout.class);
        target.optionRoad = Utils.findRequiredViewAsType(source, R.id.option_road, "field 'optionRoad'", OptionLayout.class);
        target.optionApplyUser = Utils.findRequiredViewAsType(source, R.id.option_apply_user, "field 'optionApplyUser'", OptionLayout.class);
        target.optionApplyTime = Utils.findRequiredViewAsType(source, R.id.option_apply_time, "field 'optionApplyTime'", OptionLayout.class);
        target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.text_voice_title, "field 'tvVoiceTitle'", TextView.class);
        target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
        // Found as a plain View first, so one reference serves both the cast into mIvAudio and the
        // click listener.
        view2131296655 = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onViewClicked'");
        target.mIvAudio = Utils.castView(view2131296655, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
        // The debouncing listener ignores a tap that follows another too closely, so a double tap
        // does not toggle playback twice in a row.
        view2131296655.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Sent to the same handler, which has no case for this id and does nothing.
        view2131296350 = Utils.findRequiredView(source, R.id.audio_text, "field 'tvAudioText' and method 'onViewClicked'");
        target.tvAudioText = Utils.castView(view2131296350, R.id.audio_text, "field 'tvAudioText'", TextView.class);
        view2131296350.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
    }

    @Override
    public void unbind() {
        ProDisBaseFragment target = this.target;
        // A second call throws instead of doing nothing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stvDiseaseType = null;
        target.optionSgdw = null;
        target.optionRoad = null;
        target.optionApplyUser = null;
        target.optionApplyTime = null;
        target.tvVoiceTitle = null;
        target.tvVoiceRemark = null;
        target.mIvAudio = null;
        target.tvAudioText = null;
        target.mRootView = null;
        target.mScrollview = null;
        target.addLayout = null;

        // Listeners are detached so the views stop holding the fragment through these anonymous
        // listeners.
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
    }
}
