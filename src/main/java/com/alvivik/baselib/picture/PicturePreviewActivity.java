/*
 * Full-screen image gallery. actionStart puts a list of image strings and a start index into an
 * Intent, and init reads them back into a pager whose adapter builds one zoomable PhotoView per
 * page. Each page loads its string with Picasso as a web URL or a parsed Uri, or shows the default
 * icon when the string is empty. Tapping a photo closes the screen with a zoom animation.
 * Long-pressing an image that is not a local file asks for confirmation, requests storage
 * permissions, downloads the image and tells the media scanner about the saved file.
 */
package com.alvivik.baselib.picture;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvivik.baselib.R;
import com.alvivik.baselib.base.permission.BasePermissionActivity;
import com.alvivik.baselib.download.DownloadHelper;
import com.alvivik.baselib.util.AppUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PicturePreviewActivity extends BasePermissionActivity {


    HackyViewPager viewpager;
    List<String> imgs;

    String path;

    /**
     * Index of the page shown first; it is 0 when the extra is missing.
     */
    int positon;

    /**
     * Intent extra keys written by actionStart and read by init.
     */
    public final static String PREVIEW_IMG_URL = "preview_img_url";

    public final static String PREVIEW_POSITION = "position";

    @Override
    public int getLayoutID() {
        return R.layout.activity_picture_preview;
    }

    @Override
    public void init() {
        viewpager = (HackyViewPager) findViewById(R.id.viewpager);
        positon = getIntent().getIntExtra(PREVIEW_POSITION, 0);
        // init expects this extra to be set, because getCount reads the list's size as soon as the
        // pager asks how many pages there are.
        imgs = (List<String>) getIntent().getSerializableExtra(PREVIEW_IMG_URL);
        ScalePagerAdapter adapter = new ScalePagerAdapter();
        viewpager.setAdapter(adapter);
        // Called after setAdapter so there are pages to select; ViewPager clamps an out-of-range
        // index into the range from 0 to count minus 1.
        viewpager.setCurrentItem(positon);
    }


    /**
     * images is cast to Serializable, so callers must pass a serializable List such as ArrayList;
     * selectPosition is the page opened first.
     */
    public static void actionStart(Context context, List<String> images, int selectPosition) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra(PREVIEW_IMG_URL, (Serializable) images);
        intent.putExtra(PREVIEW_POSITION, selectPosition);
        context.startActivity(intent);
    }


    /**
     * Each page object is the PhotoView itself, so isViewFromObject compares by identity and
     * destroyItem removes that same view from the container.
     */
    private class ScalePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof PhotoView) {
                container.removeView((PhotoView) object);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoView view = new PhotoView(PicturePreviewActivity.this);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setBackgroundColor(getResources().getColor(R.color.black));
            final String img = imgs.get(position);
            Log.i("previewer", "放大" + img);
            // A null or empty string shows the default icon.
            if (!TextUtils.isEmpty(img)) {
                if (img.substring(0, 4).equals("http")) {
                    Picasso.with(PicturePreviewActivity.this).load(img).placeholder(R.drawable.icon_default).error(R.drawable.icon_default).into(view);
                } else {
                    Picasso.with(PicturePreviewActivity.this).load(Uri.parse(img)).placeholder(R.drawable.icon_default).error(R.drawable.icon_default).into(view);
                }
            } else {
                Picasso.with(PicturePreviewActivity.this).load(R.drawable.icon_default).placeholder(R.drawable.icon_default).error(R.drawable.icon_default).into(view);
            }

            // A single tap on the photo finishes the activity, and overridePendingTransition plays
            // the zoom animation for the close.
            view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (img == null || img.contains("file:///")) {
                        return false;
                    }
                    // Only the positive button goes on to request permissions and download.
                    new AlertDialog.Builder(mContext)
                            .setMessage("确认保存图片到本地吗？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both storage permissions are requested; grantPermission
                                    // starts the download and denyPermission shows a toast.
                                    requestPermission(new GrantPermissionListener() {
                                        @Override
                                        public String[] initPermissionList() {
                                            return new String[]{
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            };
                                        }

                                        @Override
                                        public void grantPermission() {
                                            // Both the success and the failure callbacks move to
                                            // the UI thread with runOnUiThread before they
                                            // broadcast or show toasts.
                                            DownloadHelper.get().download(img, "/江西养护", new DownloadHelper.OnDownloadListener() {
                                                @Override
                                                public void onDownloadSuccess(final File file) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Broadcasting the saved file's Uri asks the media
                                                            // scanner to index it so that it appears in gallery
                                                            // apps.
                                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                            Uri uri = Uri.fromFile(file);
                                                            intent.setData(uri);
                                                            mContext.sendBroadcast(intent);
                                                            AppUtil.toast(mContext, "保存成功");
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onDownloadFailed() {

                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            AppUtil.toast(mContext, "保存失败");
                                                        }
                                                    });

                                                }


                                                @Override
                                                public void onDownloading(int progress) {

                                                }
                                            });
                                        }

                                        @Override
                                        public void denyPermission() {
                                            AppUtil.toast(mContext, "请开启访问存储空间权限");
                                        }
                                    });
                                }
                            })
                            .create()
                            .show();
                    // Consumes the long press once the dialog is shown.
                    return true;
                }
            });
            // instantiateItem must add the view to the container itself and return it as the page
            // key that destroyItem later receives.
            container.addView(view);
            return view;
        }
    }

    /**
     * No toolbar set-up is done for this screen.
     */
    @Override
    protected void initToolbar() {

    }

    @Override
    protected void onInvalidToken() {

    }

    @Override
    public boolean isNeedFullScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void afterReLoginAction(List<Integer> invokeEvents) {

    }

}
