package com.yanglucode.utils;

import android.content.Context;

import com.yanglucode.network.DownLoadListener;
import com.yanglucode.network.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Downloads groups of pictures into the app cache, e.g. the pictures of a post being edited, so
 * they can be shown and uploaded again as local files.
 */
public class DownLoadImgUtils {

    public interface onFinishListener {
        /**
         * Local paths and files of the pictures downloaded, in the order of the urls given.
         */
        void success(List<String> paths, List<File> files);

        void error(String error);
    }

    private final File dir;

    public DownLoadImgUtils(Context context) {
        dir = context.getCacheDir();
    }

    /**
     * Downloads every url of the list, one after the other, then calls success on the main thread.
     * A picture that fails is left out; when none arrives (or the list is empty) error is called
     * instead. Each call runs on its own.
     */
    public void add(List<String> urls, onFinishListener listener) {
        new Group(urls, listener).next();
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
            String url = urls.get(index++);
            // A new name that keeps the picture's own name and extension.
            final File target = new File(dir, UUID.randomUUID() + "_" + url.substring(url.lastIndexOf('/') + 1));
            OkHttpUtils.getInstance().download(url, target, new DownLoadListener() {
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
        }

        private void finish() {
            if (paths.isEmpty()) {
                listener.error(lastError);
            } else {
                listener.success(paths, files);
            }
        }
    }
}
