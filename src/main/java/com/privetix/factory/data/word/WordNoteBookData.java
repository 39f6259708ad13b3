/*
 * Groups one day's words with a total and a selection flag, and lets the group be selected,
 * inverted, queried for selected ids or pruned. setSelect pushes its flag down to every word,
 * while toggle, getAllIds and deleteSelected work on each word's own flag and treat a null word
 * list as empty.
 */
package com.privetix.factory.data.word;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WordNoteBookData {
    private String day;
    private String total;
    private boolean isSelect;
    private List<WordsMultiItemBean> words;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<WordsMultiItemBean> getWords() {
        return words;
    }

    /**
     * A non-empty list is copied into a new ArrayList when none exists yet, and otherwise
     * appended. An empty list becomes the field itself only when there was none, and null clears
     * the field.
     */
    public void setWords(List<WordsMultiItemBean> word) {
        if(word!=null) {
            for (WordsMultiItemBean wordsMultiItemBean : word) {
                if(getWords()==null){
                    words = new ArrayList<>();
                    words.addAll(word);
                    return;
                }
                getWords().add(wordsMultiItemBean);
            }
        }
        // 已有单词时追加在后面，不替换
        if (word == null || words == null) {
            words = word;
        }
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        if(getWords()!=null){
            for (WordsMultiItemBean word : getWords()) {
                word.setSelect(select);
            }
        }
        isSelect = select;
    }

    public void setSelectNoSetData(boolean select) {
        isSelect = select;
    }

    public List<String> getAllIds() {
        List<String> ids=new ArrayList<>();
        if(getWords()!=null){
            for (WordsMultiItemBean word : getWords()) {
                if(word.isSelect()){
                    ids.add(""+word.getWordsId());
                }
            }
        }
        return ids;
    }

    /**
     * Inverts each word's flag and returns true only if all of them end up selected: [on, off]
     * becomes [off, on] and returns false. A null or empty list returns true, and isSelect itself
     * is left unchanged.
     */
    public boolean toggle() {
        boolean isAllSelect=true;
        if(getWords()!=null){
            for (WordsMultiItemBean word : getWords()) {
                word.setSelect(!word.isSelect());
                if(!word.isSelect()){
                    isAllSelect=false;
                }
            }
        }
        return isAllSelect;
    }

    public void deleteSelected() {
        if(getWords()!=null){
            // Removing through the iterator lets the list shrink during the walk without a
            // ConcurrentModificationException.
            for(Iterator<WordsMultiItemBean> it = getWords().iterator(); it.hasNext();){
                WordsMultiItemBean value = it.next();
                if(value .isSelect()){
                    it.remove();
                }
            }
        }
    }
}
