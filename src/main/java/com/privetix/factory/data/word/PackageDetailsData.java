/*
 * Word list returned by HttpUtil.getPackWords; each Word is a WordSimpleInfoBean under a nested
 * name, with no added fields.
 */
package com.privetix.factory.data.word;

import com.privetix.factory.data.recite.WordSimpleInfoBean;

import java.util.List;

/**
 * 单词包详情：包里的单词
 */
public class PackageDetailsData {
    private List<Word> words;

    public List<Word> getWords() {
        return words;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }

    /**
     * 单词包里的一个单词
     */
    public static class Word extends WordSimpleInfoBean {
    }
}
