/*
 * One word entry with a numeric id, spelling, a phonetic string and a translation;
 * PackageDetailsData.Word extends it without adding fields.
 */
package com.privetix.factory.data.recite;

/**
 * 一个单词：单词、音标、释义
 */
public class WordSimpleInfoBean {
    private int id;
    private String word;
    private String phonetic_uk;
    private String translate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * The accessor names keep the field's underscore, so callers use getPhonetic_uk as written.
     */
    public String getPhonetic_uk() {
        return phonetic_uk;
    }

    public void setPhonetic_uk(String phonetic_uk) {
        this.phonetic_uk = phonetic_uk;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }
}
