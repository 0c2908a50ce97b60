/*
 * Logging helpers that write every message under one tag, at error or info level.
 */
package com.yanglucode.utils;

import android.util.Log;

/**
 * Log wrapper with a fixed tag.
 */
public class L {
    private static final String TAG = "quabeza";

    public static void e(String msg) {
        // String.valueOf turns a null message into "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
