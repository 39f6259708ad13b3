/*
 * message starts null and is not set by the constructor; ToastUtils.showShort drops a null
 * message.
 */
package com.privetix.factory.net.exception;

/**
 * 统一处理后的异常：错误码和要显示的信息
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
