/*
 * Turns a Uri from a file or document picker into a file system path. File Uris give their own
 * path; on KitKat and later, document Uris are split by provider (external storage, downloads,
 * media) and looked up in the matching content table. Plain content Uris are queried directly.
 * Whenever no branch yields a path, the Uri's own path is returned, so the result is never taken
 * from an empty query.
 */
package com.alvivik.jxyhsystem.util.common;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把选择文件得到的 Uri 转成文件路径
 */
public class MediaUtility {

    public static String getPath(Context context, Uri uri) {
        // A file Uri already holds the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            // Only the primary volume is mapped to a path: "primary:DCIM/a.jpg" becomes the
            // external storage root plus "/DCIM/a.jpg"; any other volume falls through to
            // uri.getPath().
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg"
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // The document id of a download must be numeric; a non-numeric id throws
                    // NumberFormatException, which is caught here so the method falls back to
                    // uri.getPath().
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    String path = getDataColumn(context, contentUri, null, null);
                    if (path != null) {
                        return path;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:123"
                String[] split = docId.split(":");
                Uri contentUri = null;
                // The prefix before the colon selects the MediaStore table; an unknown prefix
                // leaves contentUri null and skips the query.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    // The part after the colon is the row id, passed as a selection argument:
                    // "image:123" queries the images table where _id = 123.
                    String path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                    if (path != null) {
                        return path;
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A content Uri that is not a document is queried as it is, for its data column.
            String path = getDataColumn(context, uri, null, null);
            if (path != null) {
                return path;
            }
        }
        // 无法解析时返回 Uri 自身的路径
        return uri.getPath();
    }

    /**
     * Returns the data column of the first matching row, or null when there is no cursor, no row,
     * no such column or a RuntimeException; try-with-resources closes the cursor, and a null
     * cursor is allowed.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
