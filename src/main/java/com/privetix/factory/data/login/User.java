/*
 * Profile of the signed-in user as returned by HttpUtil.getUserInfoByLogin, which hands a
 * successful result to Account.login. All six fields are Strings with plain getters and setters
 * and no validation.
 */
package com.privetix.factory.data.login;

/**
 * 登录用户的信息
 */
public class User {
    /**
     * The user id is a String, not a number.
     */
    private String uid;
    private String phone;
    private String password;
    private String nickname;
    private String image;
    private String email;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
