package com.welvenix.funopenblindbox.api.exception;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns any throwable of a request into an ApiException. Server failures keep their code and
 * message; an HTTP error gets its status as the code.
 */
public class ExceptionEngine {

    public static final String PARSE_ERROR = "1001";
    public static final String NETWORK_ERROR = "1002";
    public static final String UNKNOWN = "1000";

    public static ApiException handleException(Throwable t) {
        if (t instanceof ApiException) {
            return (ApiException) t;
        }
        if (t instanceof ServerException) {
            ServerException e = (ServerException) t;
            return new ApiException(t, e.getCode(), e.getMsg());
        }
        if (t instanceof HttpException) {
            int code = ((HttpException) t).code();
            return new ApiException(t, String.valueOf(code), "网络错误(" + code + ")");
        }
        if (t instanceof JSONException) {
            return new ApiException(t, PARSE_ERROR, "解析错误");
        }
        if (t instanceof IOException) {
            return new ApiException(t, NETWORK_ERROR, "网络连接失败，请稍后重试");
        }
        return new ApiException(t, UNKNOWN, "未知错误");
    }
}
