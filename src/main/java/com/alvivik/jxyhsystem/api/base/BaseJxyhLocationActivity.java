/*
 * Subclasses call getPermission to begin location and implement getMapLocation to react to each
 * fix. One location client is built on the first start and stopped and released in onDestroy. The
 * class also shows the user agreement and privacy pages in a WebView switched by two tabs. It also
 * offers a progress dialog that cannot be cancelled, handed to ApkManager to download an APK from
 * a URL.
 */
package com.alvivik.jxyhsystem.api.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.util.common.ApkManager;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

/**
 * Base for screens that need the device position. getPermission asks for location and storage,
 * then starts continuous location; every fix is kept in mapLocation and Constants.aMapLocation and
 * handed to getMapLocation.
 */
public abstract class BaseJxyhLocationActivity extends BaseJxyhActivity {
    /**
     * Only these two are checked when the request is partly refused, so storage permissions are
     * asked for but are not needed for location to start.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 最近一次定位结果，定位成功前为 null
     */
    public AMapLocation mapLocation;
    /**
     * Built lazily by startLocation, so repeated calls reuse one client and one listener; it is
     * set back to null in onDestroy.
     */
    private AMapLocationClient locationClient;

    /**
     * 申请定位及存储权限，定位权限允许后开始定位
     */
    public void getPermission() {
        // All four permissions go in one request, and the listener decides whether location
        // starts.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                startLocation();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                // Storage may be refused while location is allowed; location still starts then.
                if (PermissionsUtil.hasPermission(mContext, LOCATION_PERMISSIONS)) {
                    startLocation();
                } else {
                    AppUtil.toast(mContext, "请开启定位权限");
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void startLocation() {
        // The null check keeps a second getPermission call from building a second client and
        // listener; startLocation is still called again on the existing client.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            // Continuous mode, one fix every 5000 ms, with address data requested so that getCity
            // can carry a value.
            locationClient.setLocationOption(new AMapLocationClientOption()
                    .setOnceLocation(false)
                    .setInterval(5000)
                    .setNeedAddress(true));
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Failed fixes keep the previous position.
                    if (location == null || location.getErrorCode() != 0 || isFinishing()) {
                        return;
                    }
                    mapLocation = location;
                    Constants.aMapLocation = location;
                    // A fix without a city keeps the last known Constants.CITY.
                    if (location.getCity() != null) {
                        Constants.CITY = location.getCity();
                    }
                    // The shared fields are set before the callback, so getMapLocation and any
                    // code reading Constants see the same fix.
                    getMapLocation(location);
                }
            });
        }
        locationClient.startLocation();
    }

    /**
     * 每次定位成功后调用
     */
    public abstract void getMapLocation(AMapLocation aMapLocation);

    /**
     * 用户协议及隐私政策：两个标签分别加载 base_url 下的 privacy/user.html 和 privacy/privacy.html
     */
    public void initWebView(TabLayout tabLayout, final WebView webView) {
        // The pages are built by appending a relative path to base_url, so base_url must end with
        // '/' for them to resolve.
        final String baseUrl = getString(R.string.base_url);
        webView.setWebViewClient(new WebViewClient());
        // The first tab is selected while no listener is attached yet, so no load is fired for it;
        // that is why the first page is loaded explicitly at the end.
        tabLayout.addTab(tabLayout.newTab().setText("用户协议"), true);
        tabLayout.addTab(tabLayout.newTab().setText("隐私政策"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 loads the agreement; any other position loads the privacy page.
                webView.loadUrl(baseUrl + (tab.getPosition() == 0 ? "privacy/user.html" : "privacy/privacy.html"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        webView.loadUrl(baseUrl + "privacy/user.html");
    }

    /**
     * 显示下载进度对话框并开始下载
     */
    public void showDownloadProgressDialog(String url) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        // 设置进度条风格，风格为长形
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.dialog_version_update));
        progressDialog.setTitle("提示");
        progressDialog.setMessage("\n正在下载，请耐心等待..");
        progressDialog.setIcon(R.drawable.ic_launcher_logo);
        progressDialog.setIndeterminate(false);
        // Progress runs from 0 to 100 on this dialog, which ApkManager receives below.
        progressDialog.setMax(100);
        // 设置ProgressDialog 是否可以按退回按键取消
        progressDialog.setCancelable(false);
        progressDialog.show();
        // ApkManager gets this activity and the dialog that is already showing, and execute is
        // passed the download URL.
        ApkManager manager = new ApkManager(this, progressDialog);
        manager.execute(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped before the client is destroyed, so no further fixes reach the
        // listener; clearing the field drops the last reference.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
