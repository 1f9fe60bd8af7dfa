/*
 * Connects the disease patrol form's view fields to views found by id under a root view, which
 * defaults to the activity's decor view. Four views, the audio icon, the audio text, the cache
 * button and the submit button, get click listeners that all pass the tapped view to the same
 * target.onClick. Their references are kept in this binding so unbind can remove the listeners
 * after the target's fields are cleared. unbind nulls every bound field and then detaches the four
 * listeners, and a second call throws because the target reference has already been cleared.
 */
package com.alvivik.jxyhsystem.ui.home.patrol;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.NoInterceptEventEditText;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class PatrolDiseaseActivity_ViewBinding implements Unbinder {
    private PatrolDiseaseActivity target;

    /**
     * These hold the clickable views so their listeners can still be removed in unbind; the cache
     * and submit views are kept only here, since the target has no fields for them.
     */
    private View viewImageAutoIcon;
    private View viewAudioText;
    private View viewTextPatrolCache;
    private View viewTextPatrolSubmit;

    public PatrolDiseaseActivity_ViewBinding(PatrolDiseaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PatrolDiseaseActivity_ViewBinding(PatrolDiseaseActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception that names the field if the id is missing under the
        // root view or the view has the wrong type, so the layout must contain every id listed
        // here.
        target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.super_recycler_sample_bh, "field 'superRecyclerView'", SuperRecyclerView.class);
        target.optionDate = Utils.findRequiredViewAsType(source, R.id.option_date_diease, "field 'optionDate'", OptionLayout.class);
        target.optionPosition = Utils.findRequiredViewAsType(source, R.id.option_diease_pos, "field 'optionPosition'", OptionLayout.class);
        target.optionDirect = Utils.findRequiredViewAsType(source, R.id.option_diease_direct, "field 'optionDirect'", OptionLayout.class);
        target.optionVehicle = Utils.findRequiredViewAsType(source, R.id.option_diease_vehicle, "field 'optionVehicle'", OptionLayout.class);
        target.opStruct = Utils.findRequiredViewAsType(source, R.id.option_disease_struct, "field 'opStruct'", OptionLayout.class);
        target.optionStartZ = Utils.findRequiredViewAsType(source, R.id.option_diease_startzh, "field 'optionStartZ'", OptionLayout.class);
        target.optionEndZ = Utils.findRequiredViewAsType(source, R.id.option_diease_endzh, "field 'optionEndZ'", OptionLayout.class);
        target.opOtherPos = Utils.findRequiredViewAsType(source, R.id.option_diease_otherpos, "field 'opOtherPos'", OptionLayout.class);
        target.linOtherPos = Utils.findRequiredViewAsType(source, R.id.lin_other_layout, "field 'linOtherPos'", LinearLayout.class);
        target.optionDiseasePart = Utils.findRequiredViewAsType(source, R.id.option_disease_part, "field 'optionDiseasePart'", OptionLayout.class);
        target.optionDiseaseType = Utils.findRequiredViewAsType(source, R.id.option_disease_type, "field 'optionDiseaseType'", OptionLayout.class);
        target.optionDiseaseName = Utils.findRequiredViewAsType(source, R.id.option_disease_name, "field 'optionDiseaseName'", OptionLayout.class);
        target.opBridgeName = Utils.findRequiredViewAsType(source, R.id.option_disease_bridge_name, "field 'opBridgeName'", OptionLayout.class);
        target.linBridgeName = Utils.findRequiredViewAsType(source, R.id.ll_disease_bridge_name, "field 'linBridgeName'", LinearLayout.class);
        target.linVehicle = Utils.findRequiredViewAsType(source, R.id.ll_disease_vehicle, "field 'linVehicle'", LinearLayout.class);
        target.linBridge = Utils.findRequiredViewAsType(source, R.id.ll_disease_bridge, "field 'linBridge'", LinearLayout.class);
        target.linTunnel = Utils.findRequiredViewAsType(source, R.id.ll_disease_tunnel, "field 'linTunnel'", LinearLayout.class);
        target.linDegree = Utils.findRequiredViewAsType(source, R.id.ll_disease_degree, "field 'linDegree'", LinearLayout.class);
        target.layoutSample = Utils.findRequiredViewAsType(source, R.id.lin_sample_diease, "field 'layoutSample'", LinearLayout.class);
        target.linAddLayout = Utils.findRequiredViewAsType(source, R.id.lin_add_option, "field 'linAddLayout'", LinearLayout.class);
        // For a view that is both a field and a click source, the view is found first, then cast
        // into the field, then saved, and only then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onClick'");
        target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
        viewImageAutoIcon = view;
        // A debouncing listener ignores taps that come in quick succession, so a double tap calls
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call one onClick with the tapped view, which has to tell the
                // buttons apart by their id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_text, "field 'tvAudioText' and method 'onClick'");
        target.tvAudioText = Utils.castView(view, R.id.audio_text, "field 'tvAudioText'", TextView.class);
        viewAudioText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVoiceRemark = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'tvVoiceRemark'", NoInterceptEventEditText.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", LinearLayout.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
        target.etYjPro = Utils.findRequiredViewAsType(source, R.id.et_yj_project, "field 'etYjPro'", NoInterceptEventEditText.class);
        target.opShcd = Utils.findRequiredViewAsType(source, R.id.option_degree_sh, "field 'opShcd'", OptionLayout.class);
        target.opJjcd = Utils.findRequiredViewAsType(source, R.id.option_degree_jj, "field 'opJjcd'", OptionLayout.class);
        target.opState = Utils.findRequiredViewAsType(source, R.id.option_wait_fix, "field 'opState'", OptionLayout.class);
        target.opCollectPerson = Utils.findRequiredViewAsType(source, R.id.option_collect_person, "field 'opCollectPerson'", OptionLayout.class);
        // The cache and submit buttons are looked up only to attach their click handling; nothing
        // is assigned to the target for them.
        view = Utils.findRequiredView(source, R.id.text_patrol_cache, "method 'onClick'");
        viewTextPatrolCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_patrol_submit, "method 'onClick'");
        viewTextPatrolSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken because this.target is nulled on the next line, before the
        // target's fields are cleared.
        PatrolDiseaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.superRecyclerView = null;
        target.optionDate = null;
        target.optionPosition = null;
        target.optionDirect = null;
        target.optionVehicle = null;
        target.opStruct = null;
        target.optionStartZ = null;
        target.optionEndZ = null;
        target.opOtherPos = null;
        target.linOtherPos = null;
        target.optionDiseasePart = null;
        target.optionDiseaseType = null;
        target.optionDiseaseName = null;
        target.opBridgeName = null;
        target.linBridgeName = null;
        target.linVehicle = null;
        target.linBridge = null;
        target.linTunnel = null;
        target.linDegree = null;
        target.layoutSample = null;
        target.linAddLayout = null;
        target.mIvAudio = null;
        target.tvAudioText = null;
        target.tvVoiceRemark = null;
        target.mRootView = null;
        target.mScrollview = null;
        target.addLayout = null;
        target.etYjPro = null;
        target.opShcd = null;
        target.opJjcd = null;
        target.opState = null;
        target.opCollectPerson = null;

        // The saved view references are used because the target's fields are already null at this
        // point, and two of these views never had a target field.
        viewImageAutoIcon.setOnClickListener(null);
        viewImageAutoIcon = null;
        viewAudioText.setOnClickListener(null);
        viewAudioText = null;
        viewTextPatrolCache.setOnClickListener(null);
        viewTextPatrolCache = null;
        viewTextPatrolSubmit.setOnClickListener(null);
        viewTextPatrolSubmit = null;
    }
}
