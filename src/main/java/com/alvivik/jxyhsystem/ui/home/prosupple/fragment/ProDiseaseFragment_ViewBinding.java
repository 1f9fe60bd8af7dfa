/*
 * Connects a ProDiseaseFragment to its inflated layout by looking up 22 required child views by id
 * and assigning each, already cast, to a fragment field. Only the audio icon and the audio text
 * get click listeners, and both forward to the fragment's onViewClicked; every other binding is a
 * plain field assignment. unbind must follow the constructor and run once: it nulls the same 22
 * fields and detaches both listeners, after which neither side references the other.
 */
package com.alvivik.jxyhsystem.ui.home.prosupple.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;

public class ProDiseaseFragment_ViewBinding implements Unbinder {
    /**
     * Set for the binding's lifetime; null marks that unbind has already run.
     */
    private ProDiseaseFragment target;

    /**
     * The binding keeps its own reference to each clicked view because unbind clears the matching
     * fragment fields before it removes the listeners.
     */
    private View audioIconViewClickable;
    private View audioTextViewClickable;

    public ProDiseaseFragment_ViewBinding(ProDiseaseFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has the wrong class; construction
        // stops at that line, leaving the fields assigned earlier set and the later ones
        // untouched.
        target.optionDiseasePos = Utils.findRequiredViewAsType(source, R.id.option_diease_pos, "field 'optionDiseasePos'", OptionLayout.class);
        target.optionDiseaseDirect = Utils.findRequiredViewAsType(source, R.id.option_diease_direct, "field 'optionDiseaseDirect'", OptionLayout.class);
        target.optionStartZ = Utils.findRequiredViewAsType(source, R.id.option_diease_startzh, "field 'optionStartZ'", OptionLayout.class);
        target.optionEndZ = Utils.findRequiredViewAsType(source, R.id.option_diease_endzh, "field 'optionEndZ'", OptionLayout.class);
        target.optionOtherPos = Utils.findRequiredViewAsType(source, R.id.option_diease_otherpos, "field 'optionOtherPos'", OptionLayout.class);
        target.linOtherPos = Utils.findRequiredViewAsType(source, R.id.lin_other_layout, "field 'linOtherPos'", LinearLayout.class);
        target.optionDiseasePart = Utils.findRequiredViewAsType(source, R.id.option_disease_part, "field 'optionDiseasePart'", OptionLayout.class);
        target.optionDiseaseType = Utils.findRequiredViewAsType(source, R.id.option_disease_type, "field 'optionDiseaseType'", OptionLayout.class);
        target.optionDiseaseName = Utils.findRequiredViewAsType(source, R.id.option_disease_name, "field 'optionDiseaseName'", OptionLayout.class);
        target.optionVehicle = Utils.findRequiredViewAsType(source, R.id.option_diease_vehicle, "field 'optionVehicle'", OptionLayout.class);
        target.opStruct = Utils.findRequiredViewAsType(source, R.id.option_disease_struct, "field 'opStruct'", OptionLayout.class);
        target.optionDiseaseShcd = Utils.findRequiredViewAsType(source, R.id.option_degree_sh, "field 'optionDiseaseShcd'", OptionLayout.class);
        target.optionDiseaseJjcd = Utils.findRequiredViewAsType(source, R.id.option_degree_jj, "field 'optionDiseaseJjcd'", OptionLayout.class);
        target.linAddLayout = Utils.findRequiredViewAsType(source, R.id.lin_add_option, "field 'linAddLayout'", LinearLayout.class);
        // The view at this id must be a NoInterceptEventEditText or a subclass of it, or the typed
        // lookup throws.
        target.etYjPro = Utils.findRequiredViewAsType(source, R.id.et_yj_project, "field 'etYjPro'", NoInterceptEventEditText.class);
        target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.text_voice_title, "field 'tvVoiceTitle'", TextView.class);
        target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
        // Looked up untyped first because the same view is needed both for the field and for the
        // listener below.
        view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onViewClicked'");
        target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
        audioIconViewClickable = view;
        // The debounce flag in this listener type is shared by all its instances, so a tap on the
        // audio text in the same frame as a tap on the icon is dropped.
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
        ProDiseaseFragment target = this.target;
        // A second unbind throws here, since the first call cleared the target field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.optionDiseasePos = null;
        target.optionDiseaseDirect = null;
        target.optionStartZ = null;
        target.optionEndZ = null;
        target.optionOtherPos = null;
        target.linOtherPos = null;
        target.optionDiseasePart = null;
        target.optionDiseaseType = null;
        target.optionDiseaseName = null;
        target.optionVehicle = null;
        target.opStruct = null;
        target.optionDiseaseShcd = null;
        target.optionDiseaseJjcd = null;
        target.linAddLayout = null;
        target.etYjPro = null;
        target.tvVoiceTitle = null;
        target.tvVoiceRemark = null;
        target.mIvAudio = null;
        target.tvAudioText = null;
        target.mRootView = null;
        target.mScrollview = null;
        target.addLayout = null;

        // The listeners captured the constructor's target parameter, so detaching them is what
        // releases the fragment from these two views.
        audioIconViewClickable.setOnClickListener(null);
        audioIconViewClickable = null;
        audioTextViewClickable.setOnClickListener(null);
        audioTextViewClickable = null;
    }
}
