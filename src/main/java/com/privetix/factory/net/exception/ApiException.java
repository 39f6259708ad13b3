/*
 * Unchecked exception carrying a numeric business code alongside the message passed to
 * RuntimeException.
 */
package com.privetix.factory.net.exception;

/**
 * 接口返回的业务错误
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
