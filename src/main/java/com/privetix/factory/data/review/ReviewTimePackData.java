/*
 * Groups review packs with their totals: the allNum and falseNum counts, the full and the wrong
 * word-id lists, and the packs themselves in info. The counts and lists are set independently, so
 * nothing here guarantees that a count equals its list's size.
 */
package com.privetix.factory.data.review;

import java.util.List;

public class ReviewTimePackData {

    private int allNum;
    private int falseNum;
    private List<String> allWordsId;
    /**
     * Set separately from allWordsId; nothing checks that every wrong id also appears in the full
     * list.
     */
    private List<String> falseWordsId;
    private List<ReviewPackBean> info;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getFalseNum() {
        return falseNum;
    }

    public void setFalseNum(int falseNum) {
        this.falseNum = falseNum;
    }

    public List<String> getAllWordsId() {
        return allWordsId;
    }

    public void setAllWordsId(List<String> allWordsId) {
        this.allWordsId = allWordsId;
    }

    public List<String> getFalseWordsId() {
        return falseWordsId;
    }

    public void setFalseWordsId(List<String> falseWordsId) {
        this.falseWordsId = falseWordsId;
    }

    public List<ReviewPackBean> getInfo() {
        return info;
    }

    public void setInfo(List<ReviewPackBean> info) {
        this.info = info;
    }
}
