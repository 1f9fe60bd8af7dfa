/*
 * Builds paths under the app's folder on external storage and packs local files into multipart
 * parts for upload. Each path becomes one part named "file", with its content type guessed from
 * the file name.
 */
package com.alvivik.jxyhsystem.util.file;

import android.os.Environment;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUtils {

    /**
     * 应用在外部存储中的目录
     */
    private static final String APP_DIR = "/江西养护";

    /**
     * @return 外部存储中应用目录下名为 name 的子目录的绝对路径（不保证已创建）
     */
    public static String getDir(String name) {
        // Only builds the path: getDir("voice") gives the external storage root followed by
        // "/江西养护/voice".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + APP_DIR + "/" + name;
    }

    /**
     * 把本地文件打包成上传用的 multipart 表单项，每个文件一项，表单名为 file
     */
    public static List<MultipartBody.Part> setMultipartBody(List<String> paths) {
        // An empty path list gives an empty part list; parts keep the order of the paths.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // The type is guessed from the extension alone: "a.jpg" gives "image/jpeg", and an
            // extension it does not know gives null, which becomes "application/octet-stream".
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // The body only refers to the file; the bytes are read when the request is written,
            // not here.
            RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
            // Every part has the same form name "file", so the server receives the files as one
            // repeated field, each with its own file name.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        return parts;
    }
}
