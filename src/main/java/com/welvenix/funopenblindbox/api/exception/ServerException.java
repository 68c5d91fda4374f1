/*
 * Carries a failure code and message as plain strings. ExceptionEngine copies both into an
 * ApiException and keeps this exception as the cause.
 */
package com.welvenix.funopenblindbox.api.exception;

/**
 * The server answered with a failure code.
 */
public class ServerException extends RuntimeException {

    private final String code;
    private final String msg;

    public ServerException(String code, String msg) {
        super(msg);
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
