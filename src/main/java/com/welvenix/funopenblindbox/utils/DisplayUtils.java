/*
 * Rescales the shared display metrics so that the screen width equals 360 dp while keeping the
 * user's font scale. adapt changes the Resources metrics in place, so later dp conversions through
 * those Resources use the new density.
 */
package com.welvenix.funopenblindbox.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {

    /**
     * 设计稿宽度(dp)
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    private DisplayUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 按屏幕宽度适配：使屏幕宽度恰为设计稿的 360dp
     */
    public static void adapt(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a screen 1080 px wide gives a density of 3.0, so 360 dp span exactly 1080 px.
        float density = dm.widthPixels / DESIGN_WIDTH_DP;
        if (density <= 0) {
            return;
        }
        // Must run before density is overwritten, because it keeps the old ratio of scaledDensity
        // to density, which is the font scale.
        dm.scaledDensity = density * (dm.scaledDensity / dm.density);
        dm.density = density;
        dm.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    }
}
