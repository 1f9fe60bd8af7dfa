/*
 * Connects a CheckDetailActivity to the views of its layout. The constructor looks up each
 * required view by id, casts it to the declared type and stores it in the activity's matching
 * field. For six clickable views it also installs a debouncing listener that forwards the tap to
 * target.onViewClicked. It keeps those six views in its own fields so unbind can strip their
 * listeners later. Binding must happen after the layout exists, and unbind may run only once; a
 * second call throws IllegalStateException, and afterwards every bound field on the activity is
 * null.
 */
package com.alvivik.jxyhsystem.ui.home.repaircheck;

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
import com.alvivik.jxyhsystem.ui.view.form.FormActionAddLayout;
import com.alvivik.jxyhsystem.ui.view.formnew.FormRepairLayout;
import com.weavey.loading.lib.LoadingLayout;

public class CheckDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind, so a null value here marks the binding
     * as already released.
     */
    private CheckDetailActivity target;

    /**
     * These six fields hold the commit button, the before, safe and after images, the audio icon
     * and the audio text, in that order of assignment; unbind uses them to detach listeners
     * without another id lookup.
     */
    private View view2131296369;
    private View view2131296693;
    private View view2131296713;
    private View view2131296691;
    private View view2131296655;
    private View view2131296350;

    /**
     * Uses the window's decor view as the search root, so every id must be findable somewhere in
     * the activity's window and the content view must already be set.
     */
    public CheckDetailActivity_ViewBinding(CheckDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or a view of the wrong class fails here, during
     * binding, instead of surfacing later as a null field. The quoted description only names the
     * field in that failure message.
     */
    public CheckDetailActivity_ViewBinding(final CheckDetailActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are found and cast in two steps because the same uncast view is also
        // stored locally and given a listener.
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
        target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
        view2131296369 = view;
        // Rapid repeated taps are collapsed by the debouncing listener, so onViewClicked is not
        // run several times in a burst, for example committing the same form twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same activity method with the tapped view, so
                // onViewClicked must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.stvSection = Utils.findRequiredViewAsType(source, R.id.stv_section, "field 'stvSection'", SuperTextView.class);
        target.stvPosition = Utils.findRequiredViewAsType(source, R.id.stv_position, "field 'stvPosition'", SuperTextView.class);
        target.stvDirection = Utils.findRequiredViewAsType(source, R.id.stv_direction, "field 'stvDirection'", SuperTextView.class);
        target.stvCarRoad = Utils.findRequiredViewAsType(source, R.id.stv_car_road, "field 'stvCarRoad'", SuperTextView.class);
        // The field name stvPileNo is bound to the stv_station id; the id, not the field name,
        // decides which widget it receives.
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
        // Both of these fields are typed TextView and get no click listener from this binding,
        // despite the bt prefix in their names.
        target.btPatrolRecord = Utils.findRequiredViewAsType(source, R.id.tv_patrol_record, "field 'btPatrolRecord'", TextView.class);
        target.btTaskNotification = Utils.findRequiredViewAsType(source, R.id.tv_task_notification, "field 'btTaskNotification'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_before_url, "field 'ivBefore' and method 'onViewClicked'");
        target.ivBefore = Utils.castView(view, R.id.iv_before_url, "field 'ivBefore'", ImageView.class);
        view2131296693 = view;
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
        // Fields such as this FormRepairLayout and the later FormActionAddLayout are custom form
        // widgets; binding only fetches them, and any setup is left to the activity.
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
        // Only the four RecyclerViews themselves are bound; adapters and layout managers are not
        // set here.
        target.rcMetering = Utils.findRequiredViewAsType(source, R.id.rc_metering, "field 'rcMetering'", RecyclerView.class);
        target.rcPerson = Utils.findRequiredViewAsType(source, R.id.rc_person, "field 'rcPerson'", RecyclerView.class);
        target.rcDevice = Utils.findRequiredViewAsType(source, R.id.rc_device, "field 'rcDevice'", RecyclerView.class);
        target.rcMaterial = Utils.findRequiredViewAsType(source, R.id.rc_material, "field 'rcMaterial'", RecyclerView.class);
        target.stvWeatherNew = Utils.findRequiredViewAsType(source, R.id.stv_weather_new, "field 'stvWeatherNew'", SuperTextView.class);
        target.stvQualityComment = Utils.findRequiredViewAsType(source, R.id.stv_quality_comment, "field 'stvQualityComment'", SuperTextView.class);
        target.stvTotalMoney = Utils.findRequiredViewAsType(source, R.id.stv_total_money, "field 'stvTotalMoney'", SuperTextView.class);
        // The edit text is a NoInterceptEventEditText rather than a plain EditText, so the layout
        // must declare that exact class or the cast fails.
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_voice_edit, "field 'textContent'", NoInterceptEventEditText.class);
        view = Utils.findRequiredView(source, R.id.image_auto_icon, "field 'mIvAudio' and method 'onViewClicked'");
        target.mIvAudio = Utils.castView(view, R.id.image_auto_icon, "field 'mIvAudio'", ImageView.class);
        view2131296655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_text, "field 'tvAudioText' and method 'onViewClicked'");
        target.tvAudioText = Utils.castView(view, R.id.audio_text, "field 'tvAudioText'", TextView.class);
        view2131296350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootView'", RelativeLayout.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollview'", NestedScrollView.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.form_add_img, "field 'addLayout'", FormActionAddLayout.class);
        // Lookups run in declaration order, which only decides which missing view is reported
        // first; nothing depends on the order otherwise.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.checkDetailLoading, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        CheckDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field drops the activity's references to its views, so code that
        // reads them after unbind sees null.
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
        target.loadingLayout = null;

        // Each anonymous listener captures target, so leaving it attached would keep the activity
        // reachable from the view; removing the listener and then dropping the stored view breaks
        // both links.
        view2131296369.setOnClickListener(null);
        view2131296369 = null;
        view2131296693.setOnClickListener(null);
        view2131296693 = null;
        view2131296713.setOnClickListener(null);
        view2131296713 = null;
        view2131296691.setOnClickListener(null);
        view2131296691 = null;
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
    }
}
