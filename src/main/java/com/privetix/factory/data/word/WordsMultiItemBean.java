/*
 * One notebook word with a numeric id, spelling and translation, plus a select flag. It is a plain
 * mutable holder, and the flag lives only on this object.
 */
package com.privetix.factory.data.word;

/**
 * 生词本里的一个单词，select为管理模式下的选中状态
 */
public class WordsMultiItemBean {
    private int wordsId;
    private String word;
    private String translate;
    /**
     * Defaults to false, so every word starts unselected.
     */
    private boolean select;

    public int getWordsId() {
        return wordsId;
    }

    public void setWordsId(int wordsId) {
        this.wordsId = wordsId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
