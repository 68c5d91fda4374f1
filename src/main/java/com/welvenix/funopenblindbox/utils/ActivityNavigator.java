/*
 * Static helpers shared across screens: starting activities with optional extras, with or without
 * a result and transition animations, a process-wide fast-click gate, a general emptiness test, an
 * unset-limit test and reading the app's version name. The only state is lastClickTime, which
 * every isFastClick caller shares, so a tap on one screen can suppress a tap on another screen
 * within 500 ms.
 */
package com.welvenix.funopenblindbox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 页面跳转及几个通用判断。
 */
public final class ActivityNavigator {

    private static final long FAST_CLICK_MS = 500;
    /**
     * Written only by isFastClick when a click is let through; it starts at 0, so the first call
     * passes.
     */
    private static long lastClickTime;

    private ActivityNavigator() {
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a non-Activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * startActivityForResult 并指定转场动画
     */
    public static void start(Activity activity, Class<?> cls, Bundle extras, int requestCode, int enterAnim, int exitAnim) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
        // Called right after startActivityForResult so the given animations apply to this
        // transition.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 距上次点击不足 500ms 返回 true(全局)
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: calls at 1000 ms and 1300 ms make the second return true and leave
        // lastClickTime at 1000, so a third call at 1550 ms passes.
        if (now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * null、空字符串、空集合/Map/数组均为空
     */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Arrays of any component type, primitive ones included, are measured through reflection.
        if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        return false;
    }

    /**
     * 数量上限未设置(≤0)时返回 true，即不限制
     */
    public static boolean isUnset(int count) {
        return count <= 0;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields an empty string instead of an exception.
            return "";
        }
    }
}
