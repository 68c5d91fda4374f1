/*
 * Builds a Fresco ImagePipelineConfig once and keeps it in a static field, so later calls return
 * the same object whatever Context they pass. The builder gets an OkHttp network layer, the
 * progressive JPEG policy defined at the bottom, RGB_565 bitmaps, downsampling, and resize and
 * rotate for network images. Caches are then sized from the VM heap limit and written to external
 * cache storage, and a logging request listener is attached.
 */
package com.welvenix.funopenblindbox.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;


import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;

import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

public class ImagePipelineConfigFactory {

    //最大内存
    private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
    //最大Fresco内存缓存
    public static final int memoryCacheSize = maxMemory / 8;

    /**
     * Null until the first getImagePipelineConfig call, so the Context from that first call alone
     * fixes the disk cache directory.
     */
    private static ImagePipelineConfig pipelineConfig;

    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        if (null == pipelineConfig) {
            // A new OkHttpClient with default settings, used only for this pipeline's image
            // downloads.
            OkHttpClient okHttpClient = new OkHttpClient();
            ImagePipelineConfig.Builder configBuilder = OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient);

            // progressiveJpegConfig is a static field, already initialized when the class loaded,
            // so it is non-null here.
            configBuilder.setProgressiveJpegConfig(progressiveJpegConfig);
            configBuilder.setBitmapsConfig(Bitmap.Config.RGB_565);
            configBuilder.setDownsampleEnabled(true);
            configBuilder.setResizeAndRotateEnabledForNetwork(true);
            configureCaches(configBuilder, context);
            configureRequestListeners(configBuilder);

            pipelineConfig = configBuilder.build();
        }
        return pipelineConfig;
    }

    private static void configureCaches(ImagePipelineConfig.Builder configBuilder, Context context) {
        // Logged at error level so the computed byte size is easy to spot.
        Log.e("MAX_MEMORY_CACHE_SIZE=", "" + memoryCacheSize);

        // With a 256 MB heap limit, memoryCacheSize is 268435456 / 8 = 33554432 bytes, used both
        // as the total cache size and as the eviction queue size, while entry counts and single
        // image size are capped only by Integer.MAX_VALUE.
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                memoryCacheSize, // 内存缓存中总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE, // 内存缓存中图片的最大数量。
                memoryCacheSize,// 内存缓存中准备清除但尚未被删除的条目的最大大小,以字节为单位。
                Integer.MAX_VALUE, // 内存缓存中准备清除的总图片的最大数量。
                Integer.MAX_VALUE); // 内存缓存中单个图片的最大大小。
        // Memory cache parameters
        configBuilder.setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                // Returns the same params object on every call, so these limits stay fixed for the
                // life of the process.
                return bitmapCacheParams;
            }
        });

        // SD 磁盘位置
        DiskCacheConfig.Builder builder = DiskCacheConfig.newBuilder(context);
        // The application context's external cache directory holds the cache, with the folder
        // named on the next line inside it.
        builder.setBaseDirectoryPath(context.getApplicationContext().getExternalCacheDir());
        builder.setBaseDirectoryName("imagepipeline_cache");
        // 50 MB
        builder.setMaxCacheSize(52428800L);
        // Only the main disk cache is configured here; no small image disk cache config is set.
        configBuilder.setMainDiskCacheConfig(builder.build());
    }

    private static void configureRequestListeners(ImagePipelineConfig.Builder configBuilder) {
        // A one-element set whose logging listener reports each request's stages.
        Set<RequestListener> httpCallListener = new HashSet<>();
        httpCallListener.add(new RequestLoggingListener());
        configBuilder.setRequestListeners(httpCallListener);
    }

    /**
     * Decides which progressive JPEG scans are decoded and how their quality is reported.
     */
    static ProgressiveJpegConfig progressiveJpegConfig = new ProgressiveJpegConfig() {

        @Override
        public QualityInfo getQualityInfo(int scanNumber) {
            // Scans from number 5 upward count as good enough, and none is marked as full quality.
            return ImmutableQualityInfo.of(scanNumber,  scanNumber >= 5 , false);
        }

        @Override
        public int getNextScanNumberToDecode(int scanNumber) {
            // Decodes every second scan: after scan 1 the next decode waits for scan 3, then scan
            // 5, the first that getQualityInfo reports as good enough.
            return scanNumber + 2;
        }
    };
}
