package com.yanglucode.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera, gallery and crop for a single picture. Request codes seen in onActivityResult:
 * {@link #REQUEST_CODE_CROP} 0, {@link #REQUEST_CODE_CAMERA} 1, {@link #REQUEST_CODE_GALLERY} 2.
 * <p>
 * Camera and crop write to files of the app's external pictures folder. They are handed to the
 * other app through the FileProvider "&lt;package&gt;.fileprovider" (manifest provider with
 * res/xml/file_paths.xml); without that provider, as file Uris with the VM policy relaxed.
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
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.addCategory(Intent.CATEGORY_OPENABLE);
            content.setType("image/*");
            try {
                activity.startActivityForResult(Intent.createChooser(content, "选择图片"), REQUEST_CODE_GALLERY);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(activity, "没有可用的相册", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the camera with request code 1. The photo goes to a new file: origUri is its Uri,
     * protraitPath and protraitFile name it.
     */
    public static void startActionCamera(Activity activity) {
        File dir = getSaveDir(activity);
        String fileName = "camera_" + timeStamp() + ".jpg";
        protraitFile = new File(dir, fileName);
        protraitPath = protraitFile.getAbsolutePath();
        origUri = getUri(activity, protraitFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        intent.setClipData(ClipData.newRawUri("output", origUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            // The camera permission is declared but not granted yet.
            Toast.makeText(activity, "请允许使用相机后重试", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    /**
     * Crops the picture at src to a square, request code 0. The output file becomes protraitPath
     * and protraitFile. It starts as a copy of the picture, so it holds the picture even when the
     * crop screen returns without writing it.
     */
    public static void startActionCrop(Uri src, Activity activity) {
        if (src == null) {
            Toast.makeText(activity, "图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = getSaveDir(activity);
        String fileName = "crop_" + timeStamp() + ".jpg";
        File cropFile = new File(dir, fileName);
        copy(activity, src, cropFile);
        protraitFile = cropFile;
        protraitPath = cropFile.getAbsolutePath();
        Uri cropUri = getUri(activity, cropFile);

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
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // Extras carry no Uri grants; the ClipData passes them for the output.
        intent.setClipData(ClipData.newRawUri("output", cropUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CROP);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的裁剪程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Filesystem path of a file:// or content:// Uri (MediaStore, Documents, other providers).
     * A content Uri without a path is copied into the cache and that copy's path is returned.
     * Null for a null Uri or unreadable content.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(scheme)) {
            return null;
        }
        File own = getOwnFile(context, uri);
        if (own != null) {
            return own.getAbsolutePath();
        }
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    path = docId.substring(4);
                } else {
                    try {
                        Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                        path = getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        path = null;
                    }
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else {
            path = getDataColumn(context, uri, null, null);
        }
        if (path != null && new File(path).exists()) {
            return path;
        }
        // No readable path: copy the content into the cache.
        File copy = new File(context.getCacheDir(), "pick_" + timeStamp() + ".jpg");
        if (copy(context, uri, copy)) {
            return copy.getAbsolutePath();
        }
        return path;
    }

    /**
     * The file behind a content Uri of our own FileProvider; null for other Uris.
     */
    private static File getOwnFile(Context context, Uri uri) {
        if (uri.equals(origUri) && protraitFile != null) {
            return protraitFile;
        }
        if (getAuthority(context).equals(uri.getAuthority()) && uri.getLastPathSegment() != null) {
            File own = new File(getSaveDir(context), uri.getLastPathSegment());
            if (own.exists()) {
                return own;
            }
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static boolean copy(Context context, Uri src, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File own = getOwnFile(context, src);
            if ("file".equalsIgnoreCase(src.getScheme())) {
                in = new FileInputStream(src.getPath());
            } else if (own != null) {
                in = new FileInputStream(own);
            } else {
                in = context.getContentResolver().openInputStream(src);
            }
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static File getSaveDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    private static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * A Uri another app may write: the FileProvider's content Uri, or, when the app declares no
     * FileProvider, a file Uri (from API 24 a file Uri handed to another app ends the process
     * unless the VM policy allows it, so the policy is relaxed).
     */
    private static Uri getUri(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, getAuthority(context), file);
        } catch (RuntimeException e) {
            // No provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
            return Uri.fromFile(file);
        }
    }
}
