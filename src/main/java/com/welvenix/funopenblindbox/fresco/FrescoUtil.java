package com.welvenix.funopenblindbox.fresco;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 加载图片后把视图宽度设为 imageWidth、高度按图片比例(见 FrescoUtil$6)。
 * 本类不得含匿名类：FrescoUtil$6 这个类名已被占用。
 */
public final class FrescoUtil {

    private FrescoUtil() {
    }

    public static void setControllerListener(SimpleDraweeView simpleDraweeView, String imagePath, int imageWidth) {
        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setControllerListener(new FrescoUtil$6(simpleDraweeView.getLayoutParams(), imageWidth, simpleDraweeView))
                .setUri(Uri.parse(imagePath))
                .build());
    }
}
