/*
 * Shared helpers for the app's fragments: classifying a unit string, rounding to two decimals,
 * plain number formatting, an APK download behind a blocking progress dialog, and an image
 * download followed by a media-scan broadcast. Apart from the public selectPhotoWay field, the
 * class holds no state between calls.
 */
package com.alvivik.jxyhsystem.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alvivik.baselib.base.BaseFragment;
import com.alvivik.baselib.download.DownloadHelper;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.util.common.ApkManager;

import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;

public abstract class BaseJxyhFragment extends BaseFragment {

    /**
     * Left empty, so fragments built on this class take no action of their own on an invalid
     * token.
     */
    @Override
    protected void onInvaildToken() {

    }

    public String selectPhotoWay = "";//选择照片类型
    /**
     * 根据单位得到主手册id
     * @param metree
     * @return
     */
    public int getEngineType(String metree) {
        // Checks run in this order, so "^3" wins over "^2". For example, "m^3" gives 3, "m^2"
        // gives 2 and "km" gives 1. "m³·km" gives 0 because it is excluded from the plain-metre
        // case, text without "m" gives 0, and null or empty gives -1.
        if (!TextUtils.isEmpty(metree)) {
            if (metree.contains("^3")) {
                return 3;
            }else if(metree.contains("^2")){
                return 2;
            }else if(metree.contains("m") && !metree.contains("m³·km")){
                return 1;
            }else{
                return 0;
            }
        }else{
            return -1;
        }
    }

    //保留两位小数（四舍五入）
    public Double getTotalPrice(Double CountWorkAmount) {
        // BigDecimal.valueOf uses the shortest decimal form of the double, so 2.675 rounds to
        // 2.68. A null argument throws on unboxing.
        BigDecimal bg = BigDecimal.valueOf(CountWorkAmount);
        double f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }
    public String getStrTotalPrice(Double CountWorkAmount) {
        // Uses the default locale's format with grouping off, so in an English locale 1234567.5
        // prints as "1234567.5" rather than "1,234,567.5".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(CountWorkAmount);

    }

    /**
     * 显示下载进度对话框并开始下载
     * @param url
     */
    public void showDownloadProgressDialog(String url){
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // 设置进度条风格，风格为长形
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.dialog_version_update));
        // 设置ProgressDialog 标题
        progressDialog.setTitle("提示");
        // 设置ProgressDialog 提示信息
        progressDialog.setMessage("\n正在下载，请耐心等待..");
        // 设置ProgressDialog 标题图标
        progressDialog.setIcon(R.drawable.ic_launcher_logo);
        // 设置ProgressDialog 的进度条是否不明确
        progressDialog.setIndeterminate(false);
        // 设置ProgressDialog 进度条进度
        progressDialog.setMax(100);
        // 设置ProgressDialog 是否可以按退回按键取消
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Back cannot dismiss the dialog. It is handed to ApkManager together with the url, and
        // the fragment keeps no reference to it.
        ApkManager manager = new ApkManager(getActivity(), progressDialog);
        manager.execute(url);

    }


    //下载图片
    public void downLoadImg(String url){
        // Saves the image into the "/江西养护" folder through the shared DownloadHelper; progress and
        // failure callbacks do nothing.
        DownloadHelper.get().download(url, "/江西养护", new DownloadHelper.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                final Activity activity = getActivity();
                // The fragment may be detached by the time the download ends, and in that case no
                // scan is requested.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The media-scan broadcast asks the system to index the saved file so
                        // gallery apps can show it.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        activity.sendBroadcast(intent);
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
