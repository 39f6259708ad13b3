/*
 * Mutable holder for a sign-in share card: an image reference, Chinese and English text, and num.
 * Every field is a String and starts null.
 */
package com.privetix.factory.data;

/**
 * 签到分享卡片的数据
 */
public class SignBeen {
    private String image;
    private String chinese;
    private String english;
    /**
     * Because it is a String, any arithmetic needs parsing first.
     */
    private String num;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
