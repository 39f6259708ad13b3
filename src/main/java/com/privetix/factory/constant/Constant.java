package com.privetix.factory.constant;

/**
 * The codes are plain strings, and some of them repeat: FIND_TYPE and LOGIN_BELONG are both "2".
 */
public class Constant {
    //注册
    public static final String REGISTER_TYPE = "1";
    //找回密码
    public static final String FIND_TYPE = "2";
    //验证码登录
    public static final String LOGIN_TYPE = "4";

    //修改信息
    public static final String MODIFY_INFO_TYPE = "3";
    //登陆来源
    public static final String LOGIN_SOURCE = "8";
    //登陆归属
    public static final String LOGIN_BELONG = "2";


    //请求数据来源类型:1设置单词包学习计划;2记忆单词包列表
    public static final int WORD_PACKAGE_SET_PLAN = 1;
    public static final int WORD_PACKAGE_QUERY = 2;

    /**
     * 1006 and 1007 must stay distinct from other request codes handled by the same screen.
     */
    public static final int REQUEST_INSTALL_APK = 1006;
    public static final int REQUEST_CODE_UPDATE = 1007;

    //默认的客服微信号
    public static final String DEFAULT_WECHAT = "10000000000";
}
