/*
 * Login result; HttpUtil stores the token in IdentSPUtil when a login succeeds, and
 * RegistLoginData reuses this shape for registration.
 */
package com.privetix.factory.data.login;

/**
 * 登录凭证token和客服微信号chat
 */
public class AccountLoginData {
    private String token;
    private String chat;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }
}
