/*
 * Generic envelope for every API response; only code decides success, while message and data pass
 * through unchanged.
 */
package com.privetix.factory.base;

/**
 * 接口返回的统一结构 {code, message, data}。code为1表示成功，0为失败，99为未登录
 */
public class BaseResult<T> {
    public static final int SUCCESS = 1;

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        // An unset code stays 0, so a new or code-less result counts as failure.
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResult{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
