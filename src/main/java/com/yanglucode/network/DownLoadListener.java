package com.yanglucode.network;

/**
 * Result and progress (0-100) of an upload or a download, delivered on the main thread.
 */
public interface DownLoadListener {
    void onResponse(String body);

    void onProgress(int progress);

    void onFailure(String error);
}
