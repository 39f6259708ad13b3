/*
 * Holds a single string value, giveIntergral, with a plain getter and setter.
 */
package com.privetix.common.common.share.bean;

public class ShareSuccessBean {
    private String giveIntergral;

    public String getGiveIntergral() {
        return giveIntergral;
    }

    public void setGiveIntergral(String giveIntergral) {
        this.giveIntergral = giveIntergral;
    }
}
