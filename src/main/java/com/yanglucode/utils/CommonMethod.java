/*
 * Static helpers for phone-number checks, screen size, dp conversion, date text and hiding the
 * keyboard. It also turns a picture file into JPEG bytes with compressPic and writes those bytes
 * to a cache file with getShowFile, in that order.
 */
package com.yanglucode.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class CommonMethod {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String mobile) {
        // "13812345678" matches. The second digit must be 3 to 9, and matches() needs the whole
        // string, so spaces or a "+86" prefix fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize() {
        // System resources give the display metrics without needing a Context.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String formatDate(long millis, String pattern) {
        // Locale.CHINA fixes how month and weekday names in the pattern are written.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static void closeInput(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so nothing is hidden.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** JPEG bytes of the picture at path, scaled down to at most 1280 px and turned upright. */
    public static ByteArrayOutputStream compressPic(String path, int size) {
        Bitmap bitmap = ImageUtil.getBitmap(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (bitmap != null) {
            // Quality 80; when decoding fails, the returned stream stays empty.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return out;
    }

    /** Writes the bytes to a new, uniquely named file in the app's cache. */
    public static File getShowFile(Context context, ByteArrayOutputStream bytes, int index) {
        // The random UUID keeps names unique even when the same index is used again.
        File file = new File(context.getCacheDir(), "img_" + index + "_" + UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            // A failed write is only logged, and the File is returned anyway.
            L.e(e.toString());
        }
        return file;
    }
}
