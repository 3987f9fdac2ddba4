/*
 * Turns a Uri into a file path. A Uri with no scheme or the file scheme gives its path directly, a
 * content Uri is resolved through the DATA column of MediaStore, and any other scheme yields null.
 */
package com.apps.qunfang.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtil {
    /**
     * Uri转文件路径：file:// 与无scheme直接取路径，content:// 查询MediaStore的DATA列
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) return uri.getPath();
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            // query may return null, and a provider without the DATA column gives an index of -1;
            // both cases leave data null.
            if (cursor != null) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // Only the first row is read; an empty result makes moveToFirst false and keeps
                // data null.
                if (cursor.moveToFirst() && index > -1) data = cursor.getString(index);
                cursor.close();
            }
        }
        return data;
    }
}
