/*
 * Hosts one web fragment in a frame layout. start() packs the URL, title and optional source into
 * intent extras, and init builds the final URL with the stored token and adds a CommonWebFragment.
 * The running instance is published in the static commonWebActivity so fragments can close it
 * through finishCommonWeb. onActivityResult forwards file-picker results over EventBus as
 * H5FilePickerModel, and onDestroy clears the AgentWeb disk cache and cookies.
 */
package com.alvivik.jxyhsystem.ui.web;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWebConfig;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.web.client.H5FilePickerModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonWebActivity extends BaseJxyhActivity {
    protected BaseWebFragment baseWebFragment;

    @BindView(R.id.container_frame_layout)
    FrameLayout containerFramelayout;
    private ApiRequest apiRequest;

    /**
     * Set in init and cleared in onDestroy only if it still points at this instance, so a newer
     * instance is not wiped by an older one's destruction.
     */
    public static CommonWebActivity commonWebActivity;

    /**
     * When from is omitted, as in the other overloads, init takes the menu branch.
     */
    public static void start(Context context, String url, String title, String from) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(BaseWebFragment.PARAM_TITLE, title);
        intent.putExtra(BaseWebFragment.PARAM_FROM, from);
        intent.putExtra(BaseWebFragment.PARAM_URL, url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(BaseWebFragment.PARAM_TITLE, title);
        intent.putExtra(BaseWebFragment.PARAM_URL, url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(BaseWebFragment.PARAM_URL, url);
        context.startActivity(intent);
    }

    /**
     * Clears the cache and cookies before finishing; onDestroy clears them again.
     */
    public void finishCommonWeb() {
        AgentWebConfig.clearDiskCache(mContext);
        AgentWebConfig.removeAllCookies();
        finish();
    }

    @Override
    protected void afterReLoginAction(List<Integer> ids) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the file-picker request code is forwarded, as an EventBus event handled by
        // BaseWebFragment.messEvent.
        if (requestCode == BaseWebFragment.REQUEST_FILE_PICKER){
            EventBus.getDefault().post(new H5FilePickerModel(requestCode, resultCode,data));
        }
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    public void init() {
        commonWebActivity = this;
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        String url = getIntent().getStringExtra(BaseWebFragment.PARAM_URL);
        String title = getIntent().getStringExtra(BaseWebFragment.PARAM_TITLE);
        String from = getIntent().getStringExtra(BaseWebFragment.PARAM_FROM);
        String urlKey = "";
        // With no source, the URL must contain "menu": WEB_URL becomes everything before its first
        // occurrence, so "base/menu/list" gives "base/". Without "menu", indexOf returns -1 and
        // substring throws.
        if (from == null || from.equals("")) {
            Constants.WEB_URL = url.substring(0, url.indexOf("menu"));
            // The token is appended after "?", which starts a new query string.
            urlKey = url + "?token=" + apiRequest.getSPToken().getToken();
        } else {
            // With a source, a fixed name parameter and the token are appended, and WEB_URL keeps
            // its previous value.
            urlKey = url + "?name=日报查询" + "&token=" + apiRequest.getSPToken().getToken();
        }
        Log.i("dogllf",url);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The source is not passed on, so the fragment never receives PARAM_FROM.
        // commitAllowingStateLoss allows the commit even after the state has been saved.
        baseWebFragment = CommonWebFragment.newInstance(urlKey, title);
        fragmentTransaction.add(R.id.container_frame_layout, baseWebFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_web;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (baseWebFragment != null) {
            // While the fixed title is current, any key closes the activity after clearing the
            // cache and cookies. Otherwise the fragment gets the first chance to consume the key.
            if (Constants.WEB_NOW_TITLE.equals("数据中心")) {
                AgentWebConfig.clearDiskCache(mContext);
                AgentWebConfig.removeAllCookies();
                finish();
            } else {
                if (baseWebFragment.onFragmentKeyDown(keyCode, event)) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commonWebActivity == this) {
            commonWebActivity = null;
        }
        AgentWebConfig.clearDiskCache(mContext);
        AgentWebConfig.removeAllCookies();
    }
}
