/*
 * Wraps a list of ReviewTimeBean under info, which is package-private rather than private.
 */
package com.privetix.factory.data.review;

import java.util.List;

public class ReviewPackTimeData {

    List<ReviewTimeBean> info;

    public List<ReviewTimeBean> getInfo() {
        return info;
    }

    public void setInfo(List<ReviewTimeBean> info) {
        this.info = info;
    }
}
