package com.yanglucode.network;

/**
 * Result of a request, always delivered on the main thread: exactly one of the two is called.
 */
public interface BaseListener {
    void onResponse(String body);

    void onFailure(String message);
}
