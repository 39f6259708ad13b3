/*
 * Describes one review pack: its name and parent name, a category id, the counts allNum, doNum and
 * falseNum, and a list of word ids. The counts are stored separately from the list, and nothing
 * here keeps them consistent with its size.
 */
package com.privetix.factory.data.review;

import java.util.List;

public class ReviewPackBean {

    private String name;
    private int allNum;
    private int categoryId;
    private int doNum;
    private String parentName;
    private int falseNum;
    /**
     * Stays null until set; getWordsId returns this same list reference, so changes through it
     * alter the bean.
     */
    private List<String> wordsId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getDoNum() {
        return doNum;
    }

    public void setDoNum(int doNum) {
        this.doNum = doNum;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getFalseNum() {
        return falseNum;
    }

    public void setFalseNum(int falseNum) {
        this.falseNum = falseNum;
    }

    public List<String> getWordsId() {
        return wordsId;
    }

    public void setWordsId(List<String> wordsId) {
        this.wordsId = wordsId;
    }
}
