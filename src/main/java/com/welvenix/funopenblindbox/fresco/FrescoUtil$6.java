package com.welvenix.funopenblindbox.fresco;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Resizes the view once the final image is known. The width is forced to val$imageWidth and the
 * height follows the image's aspect ratio.
 */
final class FrescoUtil$6 extends BaseControllerListener<ImageInfo> {
        final /* synthetic */ int val$imageWidth;
        final /* synthetic */ ViewGroup.LayoutParams val$layoutParams;
        final /* synthetic */ SimpleDraweeView val$simpleDraweeView;

        FrescoUtil$6(ViewGroup.LayoutParams layoutParams, int i, SimpleDraweeView simpleDraweeView) {
            this.val$layoutParams = layoutParams;
            this.val$imageWidth = i;
            this.val$simpleDraweeView = simpleDraweeView;
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            // A null ImageInfo leaves the layout params untouched.
            if (imageInfo != null) {
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                ViewGroup.LayoutParams layoutParams = this.val$layoutParams;
                layoutParams.width = this.val$imageWidth;
                // Float division keeps the fraction before truncation. For example, an imageWidth
                // of 300 with a 600×400 image gives 300*400/600 = 200.
                layoutParams.height = (int) ((((float) (layoutParams.width * height)) / ((float) width)));
                this.val$simpleDraweeView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            // A failure is only printed, and the view keeps the size it already had.
            throwable.printStackTrace();
        }

        /**
         * Intermediate images are ignored, so only the final image drives resizing.
         */
        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

        }
    }
