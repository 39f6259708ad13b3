/*
 * Wraps a single ReviewPackBean under the field info.
 */
package com.privetix.factory.data.review;

public class ReviewIndexData {
    private ReviewPackBean info;
    public ReviewPackBean getInfo() {
        return info;
    }

    public void setInfo(ReviewPackBean info) {
        this.info = info;
    }
}
