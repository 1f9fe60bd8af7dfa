/*
 * Binds MeFragment's five view fields to the layout and routes clicks on the avatar and the exit
 * button to onViewClicked. It implements Unbinder directly, so there is no parent binding to call.
 * unbind nulls the fields, detaches both listeners, and throws if it is called a second time.
 */
package com.alvivik.jxyhsystem.ui.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.alvivik.jxyhsystem.R;

/**
 * 我
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private MeFragment target;

    private View ivHeadView;
    private View btExitView;

    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        // iv_head_img serves as both the ivHead field and a click source; bt_exit below is looked
        // up only for its click.
        view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head_img, "field 'ivHead'", CircleImageView.class);
        ivHeadView = view;
        // The debounced listener filters rapid repeat taps before passing the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
        target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
        target.stvVersion = Utils.findRequiredViewAsType(source, R.id.stv_personal_version, "field 'stvVersion'", SuperTextView.class);

        view = Utils.findRequiredView(source, R.id.bt_exit, "method 'onViewClicked'");
        btExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the method clear this.target first and still reach the fragment's
        // fields.
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvOccupation = null;
        target.tvPlatform = null;
        target.stvVersion = null;

        // Detaching the listeners releases their references to the fragment; the held views are
        // cleared afterwards.
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        btExitView.setOnClickListener(null);
        btExitView = null;
    }
}
