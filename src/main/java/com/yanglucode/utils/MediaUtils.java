package com.yanglucode.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Frames of remote videos.
 */
public class MediaUtils {

    public interface OnLoadVideoImageListener {
        void onLoadImage(File file);

        void onLoadBitmap(Bitmap bitmap);
    }

    /**
     * Grabs the first frame of the video at videoUrl on a worker thread and hands it (null when it
     * cannot be read) to onLoadBitmap on the main thread.
     */
    public static void getImageForVideo(final String videoUrl, final OnLoadVideoImageListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videoUrl, new HashMap<String, String>());
                    bitmap = retriever.getFrameAtTime();
                } catch (RuntimeException e) {
                    // The video cannot be read.
                    e.printStackTrace();
                }
                try {
                    retriever.release();
                } catch (IOException ignored) {
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadBitmap(result);
                    }
                });
            }
        }).start();
    }
}
