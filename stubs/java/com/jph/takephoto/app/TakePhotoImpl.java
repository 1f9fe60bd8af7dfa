/*
 * Small replacement of TakePhoto's TakePhotoImpl, written for this app's callers: the camera through
 * MediaStore.ACTION_IMAGE_CAPTURE into the given Uri, the gallery through ACTION_GET_CONTENT (several
 * pictures when the limit is above 1) or ACTION_PICK, cropping through the system's
 * com.android.camera.action.CROP, files shared with those apps through a FileProvider; results are read in
 * onActivityResult, picked pictures are copied into the app's cache, and with compression on each picture is
 * scaled down and re-encoded as JPEG into a new file; then takeSuccess, takeFail or takeCancel.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_PICK = 1002;
    private static final int REQUEST_CROP = 1003;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private Uri captureUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private int limit = 1;
    private int fileCount;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        captureUri = outPutUri;
        cropOptions = null;
        capture();
    }

    /**
     * The camera writes into a file of the cache first; the crop screen then writes into outPutUri.
     */
    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        captureUri = Uri.fromFile(newFile("capture"));
        cropOptions = options;
        capture();
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        cropOptions = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, REQUEST_PICK);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        limit = 1;
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        start(intent, REQUEST_PICK);
    }

    /**
     * No progress dialog is shown while compressing.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    /**
     * Restores what a pick in progress needs after the activity was recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("takephoto_output");
            captureUri = savedInstanceState.getParcelable("takephoto_capture");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto_crop");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto_compress");
            limit = savedInstanceState.getInt("takephoto_limit", 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto_output", outPutUri);
        outState.putParcelable("takephoto_capture", captureUri);
        outState.putSerializable("takephoto_crop", cropOptions);
        outState.putSerializable("takephoto_compress", compressConfig);
        outState.putInt("takephoto_limit", limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            uris.add(captureUri);
        } else if (requestCode == REQUEST_CROP) {
            uris.add(outPutUri);
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount() && i < limit; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            fail("没有选择图片");
        } else if (cropOptions != null && requestCode != REQUEST_CROP) {
            crop(uris.get(0));
        } else {
            deliver(uris);
        }
    }

    private void capture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shared(captureUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    private void crop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(shared(source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", cropOptions.getAspectX());
        intent.putExtra("aspectY", cropOptions.getAspectY());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shared(outPutUri));
        intent.putExtra("return-data", false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CROP);
    }

    /**
     * Files go to other apps as content Uris of a FileProvider with authority "<package>.fileprovider" and
     * the roots of res/xml/takephoto_file_paths.xml, as Android 7+ requires. The Uri is built here the
     * way FileProvider builds it, so it does not depend on FileProvider's once-read roots.
     */
    private Uri shared(Uri uri) {
        if (!"file".equals(uri.getScheme())) {
            return uri;
        }
        String path = new File(uri.getPath()).getAbsolutePath();
        String[] names = {"external_cache", "cache", "external"};
        File[] roots = {activity.getExternalCacheDir(), activity.getCacheDir(), Environment.getExternalStorageDirectory()};
        for (int i = 0; i < roots.length; i++) {
            String root = roots[i] == null ? null : roots[i].getAbsolutePath() + "/";
            if (root != null && path.startsWith(root)) {
                return new Uri.Builder().scheme("content").authority(activity.getPackageName() + ".fileprovider")
                        .encodedPath(Uri.encode(names[i]) + "/" + Uri.encode(path.substring(root.length()), "/")).build();
            }
        }
        return uri;
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            fail("没有可用的应用");
        }
    }

    private void fail(String msg) {
        listener.takeFail(new TResult(new ArrayList<TImage>()), msg);
    }

    private void deliver(List<Uri> uris) {
        ArrayList<TImage> images = new ArrayList<>();
        TResult result = new TResult(images);
        try {
            for (Uri uri : uris) {
                TImage image = new TImage(toFile(uri));
                if (compressConfig != null) {
                    String compressed = compress(image.getOriginalPath());
                    if (compressed == null) {
                        listener.takeFail(result, "图片压缩失败");
                        return;
                    }
                    image.setCompressPath(compressed);
                }
                images.add(image);
            }
        } catch (IOException e) {
            listener.takeFail(result, "图片读取失败");
            return;
        }
        listener.takeSuccess(result);
    }

    /**
     * The path of a file Uri; other Uris (gallery content) are copied into a file of the cache.
     */
    private String toFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = newFile("pick");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        try {
            write(in, file);
        } finally {
            in.close();
        }
        return file.getPath();
    }

    /**
     * Scales the picture down to at most maxPixel on its longer side and lowers the JPEG quality until it
     * fits maxSize (or the quality reaches 10); a picture already within both is kept as it is. Null when
     * the file is no picture.
     */
    private String compress(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int maxPixel = compressConfig.getMaxPixel();
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= maxPixel && new File(path).length() <= compressConfig.getMaxSize()) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = maxPixel / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File file = newFile("compress");
        OutputStream fileOut = new FileOutputStream(file);
        try {
            out.writeTo(fileOut);
        } finally {
            fileOut.close();
        }
        return file.getPath();
    }

    /**
     * A new file in the external cache (where a camera app may write), else in the internal cache.
     */
    private File newFile(String prefix) {
        File cache = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File dir = new File(cache, "takephoto");
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + "_" + (++fileCount) + ".jpg");
    }

    private static void write(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
    }
}
