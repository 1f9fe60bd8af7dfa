package com.alvivik.jxyhsystem.util.file;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Upload packing for the maintenance files; the same as FileUtils.setMultipartBody.
 */
public class FileUtil {

    public static List<MultipartBody.Part> setMultipartBody(List<String> paths) {
        return FileUtils.setMultipartBody(paths);
    }
}
