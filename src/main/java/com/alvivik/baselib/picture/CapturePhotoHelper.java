package com.alvivik.baselib.picture;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

/**
 * Starts taking a picture with TakePhoto: from the camera or the album, optionally compressed and
 * cropped square.
 */
public class CapturePhotoHelper {

    /**
     * @param compress 是否压缩
     * @param source   1 拍照，0 相册
     * @param limit    相册最多选择的张数
     * @param crop     是否裁剪（1:1）
     */
    public void onClick(TakePhoto takePhoto, boolean compress, int source, int limit, boolean crop) {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        if (compress) {
            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), false);
        }
        if (source == 1) {
            if (crop) {
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
            } else {
                takePhoto.onPickFromCapture(imageUri);
            }
        } else {
            if (crop) {
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
            } else {
                takePhoto.onPickMultiple(limit);
            }
        }
    }

    private CropOptions getCropOptions() {
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
    }
}
