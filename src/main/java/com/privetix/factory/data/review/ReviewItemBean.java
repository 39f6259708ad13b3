/*
 * Holds one review option: a character, Chinese and English text, and three boolean flags named
 * isRight, isUserChoose and isChoosed. Each flag has its own getter and setter. Nothing in the
 * class ties the three flags together, so callers must keep them consistent.
 */
package com.privetix.factory.data.review;

public class ReviewItemBean {
    private String character;
    private String chinese;
    private String english;
    private boolean isRight;
    private boolean isUserChoose;
    private boolean isChoosed;

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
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

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public boolean isUserChoose() {
        return isUserChoose;
    }

    public void setUserChoose(boolean userChoose) {
        isUserChoose = userChoose;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
