package com.welvenix.funopenblindbox.http;

import android.text.TextUtils;

import com.welvenix.funopenblindbox.MyApplication;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services and runs requests: work on the io scheduler, results on the main
 * thread. The backend service sends the stored login token as header "token".
 */
public class HttpManager {

    private static HttpManager instance;

    private ApiService apiService;
    private ApiService wxService;

    private HttpManager() {
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public synchronized ApiService getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    String token = SpUtils.getString("token", "");
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
            apiService = create(MyApplication.context.getString(R.string.api_base_url), client);
        }
        return apiService;
    }

    /**
     * The WeChat service, without the app's token. The given url is replaced by the setting
     * wx_api_base_url, so the token exchange goes to the server this build points at.
     */
    public synchronized ApiService getServiceForUrl(String url) {
        if (wxService == null) {
            wxService = create(MyApplication.context.getString(R.string.wx_api_base_url), new OkHttpClient());
        }
        return wxService;
    }

    private static ApiService create(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public <T> void subscribe(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
