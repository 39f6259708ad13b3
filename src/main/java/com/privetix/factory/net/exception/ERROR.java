package com.privetix.factory.net.exception;

/**
 * describe 该项目所有的错误信息
 * <p>
 */
public class ERROR {
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1002;
    /**
     * 协议错误
     */
    public static final int HTTP_ERROR = 1003;

    /**
     * 证书出错
     */
    public static final int SSL_ERROR = 1005;
    /**
     * 连接超时
     */
    public static final int TIMEOUT_ERROR = 1006;
    /**
     * 返回数据为空
     */
    public static final int PARSE_EMPTY_ERROR = 1007;

    /**
     * 登录错误
     */
    public static final int LOGIN_ERROR = -1000;
    /**
     * 返回数据为空
     */
    public static final int DATA_EMPTY = -2000;
}
