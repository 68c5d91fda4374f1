// Stand-in for OaidProject's com.flayone.oaid.MyOAID (vendor OAID lookup; library not served by any registry).
package com.flayone.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device id in place of the vendor OAID: a UUID derived from ANDROID_ID, or, when the device has
 * none, a random UUID kept in the "oaid_standin" preferences. Stable across calls.
 */
public class MyOAID {

    private static final String PREFS = "oaid_standin";
    private static final String KEY_ID = "id";

    /** Answers synchronously on the calling thread. */
    public static void getOAID(Context context, ResultCallBack callBack) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id;
        if (!TextUtils.isEmpty(androidId)) {
            id = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        } else {
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = sp.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString(KEY_ID, id).apply();
            }
        }
        callBack.onResult(id);
    }
}
