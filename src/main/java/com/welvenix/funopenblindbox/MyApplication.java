/*
 * At process start, stores the application in a static field and configures Fresco before any
 * image loads.
 */
package com.welvenix.funopenblindbox;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.welvenix.funopenblindbox.fresco.ImagePipelineConfigFactory;
import com.welvenix.funopenblindbox.service.DataDictIntentService;

public class MyApplication extends Application {

    /**
     * 全局 Application Context
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before ApiClient.getInstance first runs, because its constructor reads the
        // base URL through this field.
        context = this;
        Fresco.initialize(this, ImagePipelineConfigFactory.getImagePipelineConfig(this));
        // 启动时上报一次设备信息
        DataDictIntentService.launch(this);
    }
}
