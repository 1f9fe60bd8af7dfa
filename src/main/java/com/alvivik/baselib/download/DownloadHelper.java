/*
 * Lazily created singleton that streams a URL's body into a file under external storage. download
 * builds the request, enqueues it on one shared OkHttp client, writes the body in 2 KB chunks to a
 * file named by getNameFromUrl, and reports progress, success or failure to the listener. A
 * malformed URL, a network error, a non-2xx reply and a write error each end in onDownloadFailed.
 */
package com.alvivik.baselib.download;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with OkHttp into a folder of the external storage. The listener is called on
 * OkHttp's background thread, so callers move to the UI thread themselves.
 */
public class DownloadHelper {

    private static DownloadHelper downloadHelper;
    /**
     * One client serves all downloads, so they share its connection pool and dispatcher threads.
     */
    private final OkHttpClient okHttpClient;

    private DownloadHelper() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized DownloadHelper get() {
        if (downloadHelper == null) {
            downloadHelper = new DownloadHelper();
        }
        return downloadHelper;
    }

    /**
     * @param url     下载连接
     * @param saveDir 储存下载文件的目录，相对于外部存储的根目录，如 "/江西养护"
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request;
        try {
            // url() throws IllegalArgumentException for a URL that is not http or https or cannot
            // be parsed. That failure is reported at once, on the caller's thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed();
            return;
        }
        // enqueue returns immediately; the call itself runs on OkHttp's dispatcher threads.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A status outside 200–299, or a missing body, is a failure; the response is
                // closed so that its connection is released.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                if (!dir.exists()) {
                    // If the folder cannot be made, opening the FileOutputStream throws
                    // FileNotFoundException, which the catch below reports as a failure.
                    dir.mkdirs();
                }
                // A file that already has this name is overwritten.
                File file = new File(dir, getNameFromUrl(url));
                byte[] buf = new byte[2048];
                // contentLength is -1 when the server sends no length, and no progress is reported
                // then.
                long total = body.contentLength();
                long sum = 0;
                // Both streams close before the catch or finally runs, so an error while closing
                // also counts as a failure.
                try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // sum*100 is computed in long before dividing, e.g. 1536 of 4096 bytes
                            // gives 37.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    // The partial file is removed so that a failed write leaves nothing behind.
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                } finally {
                    response.close();
                }
                // Reached only after the streams closed without error, so the file is complete
                // when the listener gets it.
                listener.onDownloadSuccess(file);
            }
        });
    }

    /**
     * 从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        return name.isEmpty() ? System.currentTimeMillis() + "" : name;
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
