/*
 * Holds the values for a sign-in share card as strings: the image, sign days, today's and total
 * word counts, and Chinese and English text. setBuild fills four of these fields from a SignBeen.
 */
package com.privetix.factory.data;

public class ShareSignInfo {
    private String image;
    private String signDays;
    private String todayWords;
    private String totalWords;
    private String chinese;
    private String english;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSignDays() {
        return signDays;
    }

    public void setSignDays(String signDays) {
        this.signDays = signDays;
    }

    public String getTodayWords() {
        return todayWords;
    }

    public void setTodayWords(String todayWords) {
        this.todayWords = todayWords;
    }

    public String getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(String totalWords) {
        this.totalWords = totalWords;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getEnglish() {
        return english;
    }

    /**
     * Copies image, Chinese and English as they are, and maps getNum into signDays. It leaves
     * todayWords and totalWords unchanged, so those must be set separately; a null signBeen
     * throws.
     */
    public void setBuild(SignBeen signBeen) {
        setImage(signBeen.getImage());
        setChinese(signBeen.getChinese());
        setEnglish(signBeen.getEnglish());
        setSignDays(signBeen.getNum());
    }
}
