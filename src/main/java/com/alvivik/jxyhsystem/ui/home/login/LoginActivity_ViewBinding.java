/*
 * Binds LoginActivity's annotated view fields from the layout. Clicks on the two clear icons, the
 * remember row and the login button are routed to onViewClicked through debouncing listeners. The
 * constructor looks up each required view by id and casts it to the field's type. unbind clears
 * the fields and detaches the listeners; it may run once, and a second call throws
 * IllegalStateException.
 */
package com.alvivik.jxyhsystem.ui.home.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivik.jxyhsystem.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * References to the four clickable views, kept so unbind can remove their click listeners.
     */
    private View view2131296689;
    private View view2131296690;
    private View view2131296809;
    private View view2131296373;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub_user, "field 'viewStub'", ViewStub.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        target.etUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'etUserPwd'", EditText.class);
        target.ivRememberPwd = Utils.findRequiredViewAsType(source, R.id.iv_login_remember_pwd, "field 'ivRememberPwd'", ImageView.class);
        // The view is found once and then cast, because the same view backs both a field and the
        // click handler. The description string names both for the error raised when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.iv_account_name_delete, "field 'ivAccountNameDelete' and method 'onViewClicked'");
        target.ivAccountNameDelete = Utils.castView(view, R.id.iv_account_name_delete, "field 'ivAccountNameDelete'", ImageView.class);
        view2131296689 = view;
        // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAccountNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_account_name_arrow, "field 'ivAccountNameArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_account_pwd_delete, "field 'ivAccountPwdDelete' and method 'onViewClicked'");
        target.ivAccountPwdDelete = Utils.castView(view, R.id.iv_account_pwd_delete, "field 'ivAccountPwdDelete'", ImageView.class);
        view2131296690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_remember_pwd, "method 'onViewClicked'");
        view2131296809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login_account, "method 'onViewClicked'");
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStub = null;
        target.etUserName = null;
        target.etUserPwd = null;
        target.ivRememberPwd = null;
        target.ivAccountNameDelete = null;
        target.ivAccountNameArrow = null;
        target.ivAccountPwdDelete = null;
        target.cardView = null;
        target.recyclerView = null;

        // Listeners are removed so the views no longer hold the anonymous classes that refer to
        // the activity.
        view2131296689.setOnClickListener(null);
        view2131296689 = null;
        view2131296690.setOnClickListener(null);
        view2131296690 = null;
        view2131296809.setOnClickListener(null);
        view2131296809 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
    }
}
