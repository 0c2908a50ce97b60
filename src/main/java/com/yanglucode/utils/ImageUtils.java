package com.yanglucode.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Thumbnails of picture files.
 */
public class ImageUtils {

    /**
     * The picture at path scaled so that its longer side is size px (smaller pictures are not
     * enlarged), turned upright by its EXIF orientation. Null when the file is missing or is no
     * picture.
     */
    public static Bitmap loadImgThumbnail(String path, int size) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        if (size > 0) {
            while (longer / (sample * 2) >= size) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (size > 0 && longer > size) {
            float scale = size * 1f / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return ImageUtil.rotate(bitmap, path);
    }
}
