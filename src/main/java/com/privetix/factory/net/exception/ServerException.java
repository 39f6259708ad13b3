/*
 * Public code and message fields; getMessage() still returns null.
 */
package com.privetix.factory.net.exception;

/**
 * 服务端返回的错误
 */
public class ServerException extends RuntimeException {
    public int code;
    public String message;
}
