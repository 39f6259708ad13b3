/*
 * Pairs a word's info bean with a wordsBook flag telling whether the word is collected.
 */
package com.privetix.factory.data.recite;

public class WordSimpleData {

    /**
     * wordsBook : 0:未收藏;1:收藏
     */

    private WordSimpleInfoBean words;
    private int wordsBook;

    public WordSimpleInfoBean getWords() {
        return words;
    }

    public void setWords(WordSimpleInfoBean words) {
        this.words = words;
    }

    public int getWordsBook() {
        return wordsBook;
    }

    public void setWordsBook(int wordsBook) {
        this.wordsBook = wordsBook;
    }
    /**
     * Only the value 1 counts as collected; 0 and any other value read as not collected.
     */
    public boolean isCollect(){
        return wordsBook==1;
    }

}
