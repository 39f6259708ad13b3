/*
 * Turns any Throwable from a network call into a ResponseThrowable that carries either an ERROR
 * code or a code from the server, plus a Chinese message to show. handleException tests the
 * exception type in a fixed order and returns at the first match. HTTP failures are split further
 * by status code, and for some statuses the server's error body is parsed with Gson into
 * ErrorBodyDTO. ServerException and ApiException keep their own codes, so the 0 or 99 raised by
 * RxHttpResponseCompact reach the caller unchanged. Anything unmatched becomes UNKNOWN and is
 * logged.
 */
package com.privetix.factory.net.exception;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privetix.common.utils.LogUtil;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * describe 异常处理
 */
public class ExceptionHandle {

    /**
     * HTTP status codes compared with HttpException.code() in handleException.
     */
    private static final int BAD_REQUEST = 400;
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    //请求格式错误
    private static final int FAIL_QUEST = 406;

    /**
     * Holds the last error body read for a 502, 503 or 406 response; it is static, so every call
     * shares it.
     */
    private static ResponseBody errorBody;

    /**
     * Every path returns a new ResponseThrowable and none rethrows. Example: a retrofit
     * HttpException with status 404 yields code HTTP_ERROR (1003) and the message asking to try
     * again later.
     */
    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ResponseThrowable throwable = new ResponseThrowable(e, ERROR.HTTP_ERROR);
            switch (httpException.code()) {
                // For 401 and 400 no message is set here, so the throwable keeps whatever message
                // its constructor gave it.
                case UNAUTHORIZED:
                case BAD_REQUEST:
                    break;
                case FORBIDDEN:
                    throwable.message = "服务器已经理解请求，但是拒绝执行它";
                    break;
                case NOT_FOUND:
                    throwable.message = "服务器异常，请稍后再试";
                    break;
                case REQUEST_TIMEOUT:
                    throwable.message = "请求超时";
                    break;
                case GATEWAY_TIMEOUT:
                    throwable.message = "服务器遇到了一个未曾预料的状况，无法完成对请求的处理";
                    break;
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                case FAIL_QUEST:
                    // 从错误响应体中读取服务端返回的错误信息
                    errorBody = httpException.response().errorBody();
                    String body;
                    try {
                        // ResponseBody.string() reads and closes the body, so it can be read only
                        // once.
                        body = errorBody.string();
                        ErrorBodyDTO errorBodyDTO = new Gson().fromJson(body, ErrorBodyDTO.class);
                        // A body that parses but has no errMsg, or is JSON null, gives an empty
                        // message. An IOException or JsonParseException is only printed and leaves
                        // the message unset.
                        if (errorBodyDTO != null && errorBodyDTO.getErrMsg() != null) {
                            throwable.message = errorBodyDTO.getErrMsg();
                        } else {
                            throwable.message = "";
                        }
                    } catch (IOException | JsonParseException e1) {
                        e1.printStackTrace();
                    }
                    break;
                case INTERNAL_SERVER_ERROR:
                    throwable.message = "服务器遇到了一个未曾预料的状况，无法完成对请求的处理";
                    break;
                default:
                    throwable.message = "网络错误";
                    break;
            }
            return throwable;
        } else if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            ResponseThrowable throwable = new ResponseThrowable(serverException, serverException.code);
            throwable.message = serverException.message;
            return throwable;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ResponseThrowable throwable = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            throwable.message = "解析错误";
            return throwable;
        } else if (e instanceof ConnectException) {
            ResponseThrowable throwable = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
            throwable.message = "连接失败";
            return throwable;
        } else if (e instanceof SSLHandshakeException) {
            ResponseThrowable throwable = new ResponseThrowable(e, ERROR.SSL_ERROR);
            throwable.message = "证书验证失败";
            return throwable;
        } else if (e instanceof SocketTimeoutException) {
            ResponseThrowable throwable = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            throwable.message = "当前网络连接不顺畅，请稍后再试！";
            return throwable;
        } else if (e instanceof UnknownHostException) {
            ResponseThrowable throwable = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            throwable.message = "网络中断，请检查网络状态！";
            return throwable;
        } else if (e instanceof SSLException) {
            ResponseThrowable throwable = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            throwable.message = "网络中断，请检查网络状态！";
            return throwable;
        } else if (e instanceof EOFException) {
            ResponseThrowable throwable = new ResponseThrowable(e, ERROR.PARSE_EMPTY_ERROR);
            // For an EOFException the message is the code itself as text, "1007".
            throwable.message = String.valueOf(ERROR.PARSE_EMPTY_ERROR);
            return throwable;
        } else if (e instanceof NullPointerException) {
            ResponseThrowable throwable = new ResponseThrowable(e, ERROR.PARSE_EMPTY_ERROR);
            throwable.message = "数据为空，显示失败";
            return throwable;
        } else if (e instanceof ApiException) {
            ResponseThrowable throwable = new ResponseThrowable(e, ((ApiException) e).getCode());
            throwable.message = e.getMessage();
            return throwable;
        } else {
            ResponseThrowable throwable = new ResponseThrowable(e, ERROR.UNKNOWN);
            throwable.message = "未知错误";
            LogUtil.logE("发生未知错误", throwable.getCause().toString());
            return throwable;
        }
    }

}
