/*
 * Writes debug and info logs under the fixed tag BlindBox. String.valueOf turns a null message
 * into the text "null" instead of failing.
 */
package com.welvenix.funopenblindbox.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "BlindBox";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
