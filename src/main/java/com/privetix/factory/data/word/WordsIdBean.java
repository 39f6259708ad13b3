/*
 * Carries a list of word ids as strings, set and read as a whole.
 */
package com.privetix.factory.data.word;

import java.util.List;

public class WordsIdBean {
    private List<String> wordsId;

    public List<String> getWordsId() {
        return wordsId;
    }

    public void setWordsId(List<String> wordsId) {
        this.wordsId = wordsId;
    }
}
