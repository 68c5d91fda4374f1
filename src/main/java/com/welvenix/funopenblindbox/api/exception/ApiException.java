package com.welvenix.funopenblindbox.api.exception;

/**
 * Any failure of an ApiClient request, as a code ("401" = login expired) and a message to show.
 */
public class ApiException extends RuntimeException {

    private final String code;
    private final String msg;

    public ApiException(Throwable cause, String code, String msg) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
