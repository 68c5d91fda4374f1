/*
 * Gathers details about the device and reports them once to a server as a started service.
 * `launch` starts the service, as a foreground service on Android O and later. `onCreate` then
 * posts the required notification. `onHandleIntent` builds the field map, has
 * `HttpUtils.buildSignedParams` sign it, and hands it to `reportDevice`. `reportDevice` subscribes
 * to the report request and calls `stopSelf` only when the server answers with success.
 */
package com.welvenix.funopenblindbox.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.welvenix.funopenblindbox.MyApplication;
import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.mvp.model.ReportModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;
import com.welvenix.funopenblindbox.utils.DeviceInfo;
import com.welvenix.funopenblindbox.utils.DisplayUtils;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.LogUtils;
import com.welvenix.funopenblindbox.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据字典
 */
public class DataDictIntentService extends IntentService {

    /**
     * Created on first use in `reportDevice` and reused by later reports on this instance.
     */
    private ReportModel reportModel;

    public DataDictIntentService() {
        super("InitService");
    }

    /**
     * On O and later the service is started with `startForegroundService`, so `onCreate` has to
     * call `startForeground` soon after, or the system ends the app.
     */
    public static void launch(Context context) {
        final Intent intent = new Intent(context, DataDictIntentService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.log("====DataDictIntentService=====onCreate==");
        //关联一个notification
        NotificationManager notificationManager = (NotificationManager) MyApplication.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Before O the service was started with a plain `startService`, so no channel or
        // foreground notification is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //IMPORTANCE_LOW,不使用震动提醒等特性，但可以显示在通知栏上
            final String CHANNEL_ID = "service_01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "\u8da3\u5f00\u76f2\u76d2", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            // This meets the `startForeground` obligation created by `startForegroundService` in
            // `launch`, using notification id 1.
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log("====DataDictIntentService=====onDestroy==");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The width is read before `DisplayUtils.adapt` runs and the height after it; both go into
        // the "resolution" field as width x height, e.g. "1080x2340".
        int width = DisplayUtils.getScreenWidth(this);
        DisplayUtils.adapt(this);
        int height = DisplayUtils.getScreenHeight(this);
        //获取AndroidId
        String androidId = Settings.Secure.getString(MyApplication.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> dataParams = new HashMap<>();
        // The board and model are joined with no separator, so "msm8998" and "Pixel 2" become
        // "msm8998Pixel 2".
        dataParams.put("deviceType", android.os.Build.BOARD + android.os.Build.MODEL);
        dataParams.put("osType", Build.VERSION.RELEASE);
        dataParams.put("resolution", width + "x" + height);
        dataParams.put("netMode", DeviceInfo.getNetMode(MyApplication.context));
        dataParams.put("operator", DeviceInfo.getOperator(MyApplication.context));
        dataParams.put("macAddr", DeviceInfo.getMacAddr());
        dataParams.put("deviceId", androidId);
        // The stored "oaid" defaults to "". Empty or null fields are left out of the signature but
        // are still sent in "param".
        dataParams.put("factoryId", SpUtils.getString("oaid", ""));
        dataParams.put("imei", DeviceInfo.getImei(MyApplication.context));
        reportDevice(HttpUtils.buildSignedParams(dataParams));

    }

    private void reportDevice(Map<String, Object> params) {
        if (null == reportModel) {
            reportModel = new ReportModel();
        }
        HttpManager.getInstance().subscribe(reportModel.getDeviceReport(params),
                new BaseObserver<Object>() {
                    // A failed report does nothing here, so the service is not stopped by this
                    // callback.
                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        DataDictIntentService.this.stopSelf();
                    }

                });
    }
}
