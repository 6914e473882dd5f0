/*
 * The picture of a camera or gallery result as a Uri and as a file path.
 */
package com.dravevel.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtils {

    public static Uri getUri(Context ctx, Intent data) {
        return data.getData();
    }

    /** The path of a file: Uri, or the DATA column of a content: Uri (null when unknown). */
    public static String getFilePathByFileUri(Context ctx, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = ctx.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
