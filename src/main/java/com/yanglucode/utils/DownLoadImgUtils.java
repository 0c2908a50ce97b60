package com.yanglucode.utils;

import android.content.Context;

import com.yanglucode.network.DownLoadListener;
import com.yanglucode.network.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads groups of pictures into the app cache, e.g. the pictures of a post being edited, so
 * they can be shown and uploaded again as local files.
 */
public class DownLoadImgUtils {

    public interface onFinishListener {
        /**
         * Local paths and files of the pictures downloaded, in the order of the urls given.
         */
        void success(List<String> fileList, List<File> file_List);

        void error(String error);
    }

    private Context context;
    private File dir;

    public DownLoadImgUtils(Context context) {
        this.context = context.getApplicationContext();
        dir = new File(this.context.getCacheDir(), "download_img");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Downloads every url of the list, one after the other, then calls success on the main thread.
     * A picture that fails is left out; when none arrives (or the list is null or empty) error is
     * called instead. Each call runs on its own.
     */
    public void add(List<String> urls, onFinishListener listener) {
        if (urls == null || urls.isEmpty()) {
            if (listener != null) {
                listener.error("没有图片");
            }
            return;
        }
        new Group(new ArrayList<String>(urls), listener).next();
    }

    private class Group {
        private final List<String> urls;
        private final onFinishListener listener;
        private final List<String> paths = new ArrayList<>();
        private final List<File> files = new ArrayList<>();
        private int index = 0;
        private String lastError = "下载失败";

        Group(List<String> urls, onFinishListener listener) {
            this.urls = urls;
            this.listener = listener;
        }

        void next() {
            if (index >= urls.size()) {
                finish();
                return;
            }
            final String url = urls.get(index);
            final File target = new File(dir, "img_" + System.currentTimeMillis() + "_" + System.nanoTime()
                    + "_" + index + suffix(url));
            index++;
            if (url == null || url.trim().equals("")) {
                next();
                return;
            }
            try {
                OkHttpUtils.getInstance().download(url.trim(), target, new DownLoadListener() {
                    @Override
                    public void onResponse(String body) {
                        paths.add(target.getAbsolutePath());
                        files.add(target);
                        next();
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFailure(String error) {
                        lastError = error;
                        target.delete();
                        next();
                    }
                });
            } catch (IllegalArgumentException e) {
                // Not a valid http(s) url.
                lastError = String.valueOf(e.getMessage());
                next();
            }
        }

        private void finish() {
            if (listener == null) {
                return;
            }
            if (paths.isEmpty()) {
                listener.error(lastError);
            } else {
                listener.success(paths, files);
            }
        }
    }

    private static String suffix(String url) {
        if (url != null) {
            String path = url;
            int q = path.indexOf('?');
            if (q >= 0) {
                path = path.substring(0, q);
            }
            int dot = path.lastIndexOf('.');
            int slash = path.lastIndexOf('/');
            if (dot > slash && path.length() - dot <= 5) {
                return path.substring(dot);
            }
        }
        return ".jpg";
    }
}
