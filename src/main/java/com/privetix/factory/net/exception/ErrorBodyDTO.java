/*
 * Holder for an error body's errMsg; with no setter or constructor, only reflection-based
 * deserialization fills it.
 */
package com.privetix.factory.net.exception;

/**
 * 错误响应体 {errMsg}
 */
public class ErrorBodyDTO {
    private String errMsg;

    public String getErrMsg() {
        return errMsg;
    }
}
