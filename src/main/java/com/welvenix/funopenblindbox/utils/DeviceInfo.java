/*
 * Reads device and network facts, stores login results and formats a price total. The
 * permission-guarded reads check the permission first and fall back to a fixed value ("" or
 * "NONE") instead of throwing. saveLoginData writes to the same SpUtils store that StartupHelper
 * reads the token from.
 */
package com.welvenix.funopenblindbox.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.welvenix.funopenblindbox.entity.LoginData;

import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息与登录数据存取。
 */
public final class DeviceInfo {

    private static final String CHANNEL = "official";

    private DeviceInfo() {
    }

    /**
     * 单价 × 数量，去掉多余的 0，例如 ("2.50", 3) → "7.5"
     */
    public static String calculateTotal(String unitNum, int count) {
        // BigDecimal keeps the decimal math exact. stripTrailingZeros alone would turn 10 into
        // "1E+1", and toPlainString prints it back as "10". A unitNum that is not a decimal number
        // throws NumberFormatException.
        return new BigDecimal(unitNum).multiply(BigDecimal.valueOf(count)).stripTrailingZeros().toPlainString();
    }

    /**
     * 仅在已授予 READ_PHONE_STATE 且系统允许时返回 IMEI，否则 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can still throw SecurityException even after the permission check
            // passed, and the catch below turns that into an empty string.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 保存登录 token/昵称/头像，并清除"需要重新登录"标记
     */
    public static void saveLoginData(LoginData data) {
        SpUtils.putString("token", data.getToken());
        SpUtils.putString("name", data.getName());
        SpUtils.putString("icon", data.getIcon());
        // SpUtils applies each put asynchronously, but reads from the same preferences see the new
        // values at once.
        SpUtils.putString("to_login", "");
    }

    public static String getChannel() {
        return CHANNEL;
    }

    /**
     * WIFI / MOBILE / NONE(无网络或无权限读取)
     */
    @SuppressLint("MissingPermission")
    public static String getNetMode(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "NONE";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network can be active yet not connected, for example while it is still connecting, and
        // both cases report NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * 运营商名称(无需权限)
     */
    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * wlan0 的 MAC；系统不提供时返回 02:00:00:00:00:00
     */
    public static String getMacAddr() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is used, matched without regard to case.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    // With no hardware address the loop stops and the fixed fallback below is
                    // returned.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(String.format("%02X:", b));
                }
                // Drops the trailing colon: six bytes give 18 characters before the cut and 17
                // after it.
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }
}
