/*
 * Single-field payload returned by HttpUtil.getVerifyCodeBefore and getEmailCode, holding the code
 * as a String.
 */
package com.privetix.factory.data.login;

/**
 * 预先下发的验证码
 */
public class CodeData {
    private String verificationCode;

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
