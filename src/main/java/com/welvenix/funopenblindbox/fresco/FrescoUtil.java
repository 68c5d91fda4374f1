/*
 * Loads an image into a SimpleDraweeView through Fresco and, once the final image is decoded,
 * resizes the view so its width is a given pixel count and its height follows the image's aspect
 * ratio. setControllerListener builds a controller for the parsed path and attaches a listener
 * that holds the view and its current layout params, edits those same params, and reapplies them.
 */
package com.welvenix.funopenblindbox.fresco;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 加载图片后把视图宽度设为 imageWidth、高度按图片比例。
 */
public final class FrescoUtil {

    /**
     * Private constructor, so the class is used only through its static method.
     */
    private FrescoUtil() {
    }

    /**
     * The view must already have layout params, because the listener keeps that object and writes
     * into it when the image arrives.
     */
    public static void setControllerListener(SimpleDraweeView simpleDraweeView, String imagePath, int imageWidth) {
        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setControllerListener(new ResizeToWidthListener(simpleDraweeView.getLayoutParams(), imageWidth, simpleDraweeView))
                .setUri(Uri.parse(imagePath))
                .build());
    }

    /**
     * Resizes the view once the final image is known. The width is forced to imageWidth and the
     * height follows the image's aspect ratio.
     */
    private static final class ResizeToWidthListener extends BaseControllerListener<ImageInfo> {
        final int imageWidth;
        final ViewGroup.LayoutParams layoutParams;
        final SimpleDraweeView simpleDraweeView;

        ResizeToWidthListener(ViewGroup.LayoutParams layoutParams, int imageWidth, SimpleDraweeView simpleDraweeView) {
            this.layoutParams = layoutParams;
            this.imageWidth = imageWidth;
            this.simpleDraweeView = simpleDraweeView;
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            if (imageInfo != null) {
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                layoutParams.width = imageWidth;
                // The product is computed in int, then divided as float and truncated: imageWidth
                // 300 with a 600x400 image gives 300*400/600 = 200.
                layoutParams.height = (int) ((float) (layoutParams.width * height) / width);
                // Reapplying the params makes the view lay out again at the new size.
                this.simpleDraweeView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            throwable.printStackTrace();
        }

        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

        }
    }
}
