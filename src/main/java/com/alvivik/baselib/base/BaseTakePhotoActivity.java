/*
 * Activity base that owns one TakePhoto, created on first use with this activity as both host and
 * result listener. onCreate, onSaveInstanceState and onActivityResult forward to it, so a capture
 * in progress survives the activity being recreated. Its outcome comes back as takeSuccess,
 * takeFail or takeCancel. downLoadImg saves an image into external storage through DownloadHelper
 * and then has the media scanner index it.
 */
package com.alvivik.baselib.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alvivik.baselib.base.permission.BasePermissionActivity;
import com.alvivik.baselib.download.DownloadHelper;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import java.io.File;

/**
 * Base for screens that take or pick photos. The TakePhoto instance gets this activity's
 * lifecycle calls and reports its results to takeSuccess, takeFail and takeCancel, which
 * subclasses override.
 */
public abstract class BaseTakePhotoActivity extends BasePermissionActivity implements TakePhoto.TakeResultListener {

    public String selectPhotoWay = "";//选择照片类型 1 拍照 2 相册
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its saved state before the base class's onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its own entries into the same bundle that onCreate later hands back to
        // it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to TakePhoto after the base class has seen it; TakePhoto turns its
        // results into the three callbacks below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Lazy, so the first caller, onCreate, makes the instance that all later calls share.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    //下载图片
    public void downLoadImg(String url) {
        // The file goes into that folder under the external storage root, named after the last
        // path segment of the URL.
        DownloadHelper.get().download(url, "/江西养护", new DownloadHelper.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                // DownloadHelper calls back on an OkHttp thread, so the broadcast is sent from the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The scan broadcast makes the saved image show up in gallery apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        sendBroadcast(intent);
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {

            }
        });
    }
}
