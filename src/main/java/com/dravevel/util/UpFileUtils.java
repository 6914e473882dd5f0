/*
 * Shrinks an image before upload.
 */
package com.dravevel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dravevel.activity.SmartApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UpFileUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * A JPEG copy (quality 80, long side at most 1280) in the cache dir; the original file when
     * the image cannot be decoded or written.
     */
    public static File getFileformpathandsave(String path) {
        File source = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels; for an
        // unreadable file they stay negative, the loop below ends at once and the full decode
        // returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the long side fits: 4000x3000 gives 2000 at 2, then 1000 at 4,
        // so the image decodes near 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return source;
        }
        try {
            File out = File.createTempFile("upload", ".jpg", SmartApplication.getInstance().getCacheDir());
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            return out;
        } catch (IOException e) {
            LogUtils.e("压缩图片失败: " + e);
            return source;
        } finally {
            // Runs after the return value is chosen, freeing the bitmap pixels on both the success
            // and the failure path.
            bitmap.recycle();
        }
    }
}
