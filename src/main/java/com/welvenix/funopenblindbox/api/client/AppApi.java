/*
 * Declares the two POST calls that ApiClient makes. Retrofit fills the path segments from the
 * arguments and resolves them against the base URL.
 */
package com.welvenix.funopenblindbox.api.client;

import com.welvenix.funopenblindbox.http.call.UploadFileRequestBody;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

/**
 * Retrofit interface of the ApiClient path: POST <base>/<app>/<functionID>.
 */
interface AppApi {

    /**
     * For example, app "a" and version "b" post to <base>a/b, with the token header only when the
     * token is non-null.
     */
    @POST("{app}/{version}")
    Observable<ResponseBody> request(@Header("token") String token, @Path("app") String app,
                                     @Path("version") String version, @Body RequestBody body);

    /**
     * The first segment is fixed here. Each map entry becomes a named part and each list item
     * becomes an extra part.
     */
    @Multipart
    @POST("app/{version}")
    Observable<ResponseBody> uploadFiles(@Path("version") String version,
                                         @PartMap Map<String, UploadFileRequestBody> map,
                                         @Part List<MultipartBody.Part> parts);
}
