/*
 * Label and selected flag for one group button; the constructor sets both, and setSelect changes
 * the flag afterward.
 */
package com.privetix.factory.data.word;

/**
 * 生词本的分组按钮
 */
public class WordListBtnBean {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public WordListBtnBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }
}
