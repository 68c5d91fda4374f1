/*
 * Turns a flat string map into a request body that carries the channel, app version and a client
 * code of 2. When at least one value is non-empty, the body also carries the original map and a
 * lowercase signature over its sorted, non-empty pairs joined with the salt.
 */
package com.welvenix.funopenblindbox.utils;

import android.text.TextUtils;

import com.welvenix.funopenblindbox.MyApplication;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 获取签名所需要的参数
 */
public class HttpUtils {

    static String signSalt = "YOUR_SIGN_SALT";

    public static Map<String, Object> buildSignedParams(Map<String, String> paramsMap) {
        // The comparator gives plain `String.compareTo` order, so keys are signed alphabetically
        // whatever order the caller's map has; a null key would throw.
        Map<String, String> params = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        params.putAll(paramsMap);
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
            String key = stringStringEntry.getKey();
            String value = stringStringEntry.getValue();
            // Null and empty values are skipped, so {b=2, a=1, c=""} yields "a=1&b=2&".
            if (!TextUtils.isEmpty(value)) {
                //参数拼接方式：key=value
                sb.append(key).append("=").append(value).append("&");
            }
        }

        Map<String, Object> data = new HashMap<>();
        // When every value is empty, no "param" or "_sig" is added and only the three common
        // fields are returned.
        if (sb.toString().length() == 0) {
            data.put("channel", DeviceInfo.getChannel());
            data.put("version", ActivityNavigator.getVersionName(MyApplication.context));
            data.put("client", 2);
        } else {
            // Drops the trailing "&", so "a=1&b=2&" becomes "a=1&b=2" before the salt is appended
            // and the result is signed.
            String signStr = sb.toString().substring(0, sb.toString().length() - 1);
            String sign = SignUtils.sign(signStr + signSalt);
            data.put("channel", DeviceInfo.getChannel());
            data.put("version", ActivityNavigator.getVersionName(MyApplication.context));
            data.put("client", 2);
            // This is the caller's original map, empty values included, not the sorted copy.
            data.put("param", paramsMap);
            data.put("_sig", sign.toLowerCase());

        }
        return data;
    }

}
