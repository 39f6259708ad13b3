package com.privetix.factory.data.login;

/**
 * 注册返回的登录凭证token和客服微信号chat，与登录返回的相同
 */
public class RegistLoginData extends AccountLoginData {
}
