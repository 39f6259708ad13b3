/*
 * Wraps a list of ReviewPackBean under info; the list is null until set.
 */
package com.privetix.factory.data.review;

import java.util.List;

public class ReviewPackListData {

    private List<ReviewPackBean> info;

    public List<ReviewPackBean> getInfo() {
        return info;
    }

    public void setInfo(List<ReviewPackBean> info) {
        this.info = info;
    }
}
