package com.yanglucode.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera, gallery and crop for a single picture. Request codes seen in onActivityResult:
 * {@link #REQUEST_CODE_CROP} 0, {@link #REQUEST_CODE_CAMERA} 1, {@link #REQUEST_CODE_GALLERY} 2.
 * <p>
 * Camera and crop write to files of the app's external pictures folder, handed to the other app
 * as file Uris.
 */
public class OpenCamerAndPhotoesUtil {
    public static final int REQUEST_CODE_CROP = 0;
    public static final int REQUEST_CODE_CAMERA = 1;
    public static final int REQUEST_CODE_GALLERY = 2;
    private static final int REQUEST_PERMISSION = 3;

    /** Side of the square crop output. */
    private static final int CROP_SIZE = 300;

    /**
     * The last camera photo after startActionCamera, the crop output after startActionCrop.
     */
    public static String protraitPath;
    /** The file of {@link #protraitPath}. */
    public static File protraitFile;
    /** Uri of the file the camera writes to. */
    public static Uri origUri;

    /**
     * Opens the gallery; the picked picture comes back in data.getData() with request code 2.
     */
    public static void startImagePick(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * Opens the camera with request code 1. The photo goes to a new file: origUri is its Uri,
     * protraitPath and protraitFile name it.
     */
    public static void startActionCamera(Activity activity) {
        protraitFile = newFile(activity, "camera_");
        protraitPath = protraitFile.getAbsolutePath();
        origUri = getUri(protraitFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        // Without ClipData, starting the intent moves the output into one itself and first asks
        // the media scanner to turn the file Uri into a content Uri.
        intent.setClipData(ClipData.newRawUri("output", origUri));
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (SecurityException e) {
            // The camera permission is declared but not granted yet.
            Toast.makeText(activity, "请允许使用相机后重试", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    /**
     * Crops the picture at src to a square, request code 0. The output file becomes protraitPath
     * and protraitFile.
     */
    public static void startActionCrop(Uri src, Activity activity) {
        protraitFile = newFile(activity, "crop_");
        protraitPath = protraitFile.getAbsolutePath();

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(protraitFile));
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CROP);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的裁剪程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Filesystem path of a file:// Uri; the content of a content:// Uri is copied into the cache
     * and the copy's path returned (null when it cannot be read).
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(context.getCacheDir(), "pick_" + timeStamp() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A new file in the app's external pictures folder, which other apps may write. */
    private static File newFile(Context context, String prefix) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), prefix + timeStamp() + ".jpg");
    }

    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /**
     * The file Uri handed to the camera or crop app; from API 24 that ends the process unless
     * the VM policy allows it, so the policy is relaxed.
     */
    private static Uri getUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        return Uri.fromFile(file);
    }
}
