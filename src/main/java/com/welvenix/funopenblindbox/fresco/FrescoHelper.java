/*
 * Binds an image URL to a drawee view by building a fresh controller on each call and handing it
 * the view's previous controller.
 */
package com.welvenix.funopenblindbox.fresco;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco 加载图片；url 为空时清空图片。
 */
public final class FrescoHelper {

    /**
     * The private constructor keeps this a holder of static helpers.
     */
    private FrescoHelper() {
    }

    /**
     * The two-argument form never auto-plays animations.
     */
    public static void loadImage(SimpleDraweeView view, String url) {
        loadImage(view, url, false);
    }

    /**
     * @param autoPlay 是否自动播放动图(GIF/WebP)
     */
    public static void loadImage(SimpleDraweeView view, String url, boolean autoPlay) {
        // A null view is ignored instead of throwing.
        if (view == null) {
            return;
        }
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        // Passing the old controller lets the builder reuse its resources when the same view is
        // rebound.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(autoPlay)
                .setOldController(view.getController())
                .build());
    }
}
