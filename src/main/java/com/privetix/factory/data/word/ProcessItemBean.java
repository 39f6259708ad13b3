/*
 * Wraps a list of ProcessBean entries with a plain getter and setter; the list may be null.
 */
package com.privetix.factory.data.word;

import java.util.List;

public class ProcessItemBean {
    private List<ProcessBean> list;

    public List<ProcessBean> getList() {
        return list;
    }

    public void setList(List<ProcessBean> list) {
        this.list = list;
    }
}
