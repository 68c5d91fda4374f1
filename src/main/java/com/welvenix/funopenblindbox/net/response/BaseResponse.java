package com.welvenix.funopenblindbox.net.response;

/**
 * Reply of every ApiService method: code 0 is success, any other code a failure with msg.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
