package com.yanglucode.utils;

import android.graphics.Bitmap;

/**
 * Decodes picture files subsampled, so large camera photos do not run out of memory.
 */
public class ImageUtil {

    /**
     * The picture at path, its longer side at most 1280 px, turned upright by its EXIF
     * orientation. Null when the file is missing or is no picture.
     */
    public static Bitmap getBitmap(String path) {
        return ImageUtils.loadImgThumbnail(path, 1280);
    }
}
