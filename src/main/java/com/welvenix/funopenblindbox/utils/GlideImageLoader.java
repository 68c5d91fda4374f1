/*
 * Loads an image URL into an ImageView through Glide, with the request tied to the lifecycle of
 * the given context.
 */
package com.welvenix.funopenblindbox.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class GlideImageLoader {

    private GlideImageLoader() {
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
