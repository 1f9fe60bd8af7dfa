/*
 * Downloads a file from the URL in the first parameter on the task's background thread, writing it
 * into the app cache while it pushes a percentage to the dialog. On the UI thread it then
 * dismisses the dialog and either shows a failure toast or opens the system installer on the saved
 * file.
 */
package com.alvivik.jxyhsystem.util.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.alvivik.baselib.util.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包：进度显示在传入的进度对话框中，下载完成后打开安装界面
 */
public class ApkManager extends AsyncTask<String, Integer, File> {

    private Activity activity;
    private ProgressDialog progressDialog;

    public ApkManager(Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected File doInBackground(String... params) {
        // Falls back to the internal cache when external storage is not available.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // A fixed name, so each download overwrites the previous one.
        File apkFile = new File(dir, "jxyhsystem.apk");
        try {
            // A blocking call, which is fine here because doInBackground runs off the UI thread. A
            // malformed URL throws IllegalArgumentException, which is caught below.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(params[0]).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // The body is not read on this path, so the response is closed here to free the
                // connection.
                response.close();
                return null;
            }
            // The length is -1 when the server sends none; progress is then skipped while the file
            // is still saved.
            long total = body.contentLength();
            long sum = 0;
            byte[] buf = new byte[4096];
            try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(apkFile)) {
                int len;
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                    sum += len;
                    if (total > 0) {
                        // Multiplying before dividing keeps precision, and the long math avoids
                        // overflow. For example, 2,000,000 of 8,000,000 bytes gives 25.
                        publishProgress((int) (sum * 100 / total));
                    }
                }
            } finally {
                response.close();
            }
            return apkFile;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            // Removes a partly written file so it is never offered for install.
            apkFile.delete();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the UI thread, so the dialog may be updated directly.
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        progressDialog.dismiss();
        if (file == null) {
            AppUtil.toast(activity, "下载失败，请稍候重试");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file Uri may not leave the app: the installer reads the package
        // through the app's FileProvider (its paths cover the caches).
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task. The read grant lets it open the content
        // Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
