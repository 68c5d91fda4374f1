/*
 * Gets and puts strings in the private SharedPreferences file sp_config, reached through
 * MyApplication.context. That field must be set before any call.
 */
package com.welvenix.funopenblindbox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvenix.funopenblindbox.MyApplication;

/**
 * SharedPreferences("sp_config") 读写
 */
public final class SpUtils {

    private static final String FILE_NAME = "sp_config";

    private SpUtils() {
    }

    private static SharedPreferences sp() {
        return MyApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background but updates the in-memory values at once, so an
        // immediate getString sees the new value.
        sp().edit().putString(key, value).apply();
    }
}
