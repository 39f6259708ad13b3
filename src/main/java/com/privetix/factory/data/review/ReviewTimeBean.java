/*
 * Holds one creation day as a plain string; no date parsing happens here.
 */
package com.privetix.factory.data.review;

public class ReviewTimeBean {
    private String createDay;

    public String getCreateDay() {
        return createDay;
    }

    public void setCreateDay(String createDay) {
        this.createDay = createDay;
    }
}
