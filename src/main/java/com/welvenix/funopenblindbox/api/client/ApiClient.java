/*
 * Holds one lazily built Retrofit service whose base URL comes from a string resource read through
 * MyApplication.context. request posts a JSON body and turns the raw reply text into a BaseResult
 * with fastjson; the map overload first serializes its parameters to that text. Uploads pass
 * through unparsed. Every call goes through the same single instance.
 */
package com.welvenix.funopenblindbox.api.client;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welvenix.funopenblindbox.MyApplication;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.http.call.UploadFileRequestBody;
import com.welvenix.funopenblindbox.http.retrofit.BaseResult;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Client of the app/<functionID> path used by HttpsPresenter. The reply is parsed with fastjson,
 * so BaseResult.data keeps an object or array as its JSON text.
 */
public class ApiClient {

    /**
     * Marks every request body as UTF-8 JSON.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static ApiClient instance;

    private final AppApi mApi;

    /**
     * No converter factory is added, so the calls rely on Retrofit's built-in RequestBody and
     * ResponseBody handling. The RxJava2 adapter lets the calls return Observable.
     */
    private ApiClient() {
        mApi = new Retrofit.Builder()
                .baseUrl(MyApplication.context.getString(R.string.api_base_url))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AppApi.class);
    }

    /**
     * synchronized ensures that concurrent first calls build only one instance.
     * MyApplication.context must already be set by then.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public Observable<BaseResult> request(String token, String app, String version, Map<String, Object> params) {
        // For example, a map holding id=5 is sent as {"id":5}.
        return request(token, app, version, JSON.toJSONString(params));
    }

    /**
     * params is the JSON body as text. An empty token sends no token header.
     */
    public Observable<BaseResult> request(String token, String app, String version, String params) {
        // Retrofit leaves out a header whose value is null.
        return mApi.request(TextUtils.isEmpty(token) ? null : token, app, version, RequestBody.create(JSON_TYPE, params))
                .map(new Function<ResponseBody, BaseResult>() {
                    @Override
                    public BaseResult apply(ResponseBody body) throws Exception {
                        // string() reads the whole body. Text that is not valid JSON makes
                        // parseObject throw, and the error reaches the subscriber's onError, just
                        // as HTTP and network failures do.
                        return JSON.parseObject(body.string(), BaseResult.class);
                    }
                });
    }

    public Observable<ResponseBody> uploadFiles(String version, Map<String, UploadFileRequestBody> map,
                                                List<MultipartBody.Part> parts) {
        // Unlike request, this returns the raw ResponseBody without parsing it.
        return mApi.uploadFiles(version, map, parts);
    }
}
