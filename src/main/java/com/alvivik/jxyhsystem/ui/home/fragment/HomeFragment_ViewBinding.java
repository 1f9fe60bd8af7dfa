/*
 * Connects HomeFragment's view fields and click handling to an inflated layout, extending the map
 * fragment's bindings. The constructor calls the superclass first, then resolves each id inside
 * source and stores it on the fragment, failing with an exception that names the field if a view
 * is missing or of the wrong class. Five views forward clicks through a debouncing listener to the
 * single target.onClick, which must tell them apart by id. Those five views are also kept here so
 * that unbind can detach their listeners after nulling the fragment's fields and before the
 * superclass unbinds.
 */
package com.alvivik.jxyhsystem.ui.home.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.map.BaseMapFragment_ViewBinding;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 主页面
 */
public class HomeFragment_ViewBinding extends BaseMapFragment_ViewBinding {
    /**
     * The fragment being bound; unbind sets it to null, so a repeated unbind throws.
     */
    private HomeFragment target;

    /**
     * Clickable views kept only so unbind can detach their listeners; the last two have no
     * matching field on the fragment.
     */
    private View btRequestView;
    private View textCurrentBtnView;
    private View ivSgRoadDeleteView;
    private View imageOptionRightView;
    private View relMessageRightView;

    /**
     * Runs on the UI thread; source is the root view that holds every id looked up below.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.homeLoading = Utils.findRequiredViewAsType(source, R.id.home_loading, "field 'homeLoading'", AVLoadingIndicatorView.class);
        View view;
        // The description string goes into the error message if the view is missing;
        // findRequiredView followed by castView lets one lookup serve both the field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.bt_request, "field 'btRequest' and method 'onClick'");
        target.btRequest = Utils.castView(view, R.id.bt_request, "field 'btRequest'", Button.class);
        btRequestView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMsgUnread = Utils.findRequiredViewAsType(source, R.id.tv_msg_unread, "field 'tvMsgUnread'", TextView.class);
        target.rlBootSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'rlBootSheet'", RelativeLayout.class);
        target.relFab = Utils.findRequiredViewAsType(source, R.id.fab_rel, "field 'relFab'", RelativeLayout.class);
        target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'superRecyclerView'", SuperRecyclerView.class);
        target.superPatrolView = Utils.findRequiredViewAsType(source, R.id.super_recycler_patrol, "field 'superPatrolView'", SuperRecyclerView.class);
        target.cardViewPatrol = Utils.findRequiredViewAsType(source, R.id.card_view_patrol, "field 'cardViewPatrol'", CardView.class);
        target.textCurrentLocation = Utils.findRequiredViewAsType(source, R.id.text_current_location, "field 'textCurrentLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_current_location_btn, "field 'textCurrentBtn' and method 'onClick'");
        target.textCurrentBtn = Utils.castView(view, R.id.text_current_location_btn, "field 'textCurrentBtn'", TextView.class);
        textCurrentBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textCurrentPile = Utils.findRequiredViewAsType(source, R.id.text_current_location_pile, "field 'textCurrentPile'", TextView.class);
        target.optionSgRoad = Utils.findRequiredViewAsType(source, R.id.option_sgroad_home, "field 'optionSgRoad'", OptionLayout.class);
        target.ivSgRoadShow = Utils.findRequiredViewAsType(source, R.id.iv_sgroad_show, "field 'ivSgRoadShow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_sgroad_delete, "field 'ivSgRoadDelete' and method 'onClick'");
        target.ivSgRoadDelete = Utils.castView(view, R.id.iv_sgroad_delete, "field 'ivSgRoadDelete'", ImageView.class);
        ivSgRoadDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound for clicks only: image_option_right and rel_message_right have no field on
        // HomeFragment.
        view = Utils.findRequiredView(source, R.id.image_option_right, "method 'onClick'");
        imageOptionRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_message_right, "method 'onClick'");
        relMessageRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the method clear this.target first and still reach the fragment's
        // fields.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeLoading = null;
        target.btRequest = null;
        target.tvMsgUnread = null;
        target.rlBootSheet = null;
        target.relFab = null;
        target.superRecyclerView = null;
        target.superPatrolView = null;
        target.cardViewPatrol = null;
        target.textCurrentLocation = null;
        target.textCurrentBtn = null;
        target.textCurrentPile = null;
        target.optionSgRoad = null;
        target.ivSgRoadShow = null;
        target.ivSgRoadDelete = null;

        // Detaching each listener drops the anonymous listener's hold on the fragment before the
        // view reference is cleared.
        btRequestView.setOnClickListener(null);
        btRequestView = null;
        textCurrentBtnView.setOnClickListener(null);
        textCurrentBtnView = null;
        ivSgRoadDeleteView.setOnClickListener(null);
        ivSgRoadDeleteView = null;
        imageOptionRightView.setOnClickListener(null);
        imageOptionRightView = null;
        relMessageRightView.setOnClickListener(null);
        relMessageRightView = null;

        // The superclass unbind runs last, after this level's fields and listeners are cleared.
        super.unbind();
    }
}
