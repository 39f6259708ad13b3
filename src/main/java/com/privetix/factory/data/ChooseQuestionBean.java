/*
 * A selectable feedback category that holds a numeric type code, a label and a selected flag.
 * getQuestionTypeData builds the fixed set of four categories, all starting unselected.
 */
package com.privetix.factory.data;

import java.util.ArrayList;
import java.util.List;

public class ChooseQuestionBean {
    private int type;// 1：功能异常：功能故障或不可用,2：产品建议：用的不爽，我有建议,3：账号问题：密码,隐私等，0:其它问题
    private String content;
    private boolean isSelected;//是否选中

    public ChooseQuestionBean(int type, String content, boolean isSelected) {
        this.content=content;
        this.isSelected=isSelected;
        this.type=type;
    }

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    /**
     * Each call creates a new list and new beans, so selecting an item in one list does not affect
     * another list.
     */
    public static List<ChooseQuestionBean> getQuestionTypeData() {

        List<ChooseQuestionBean> list = new ArrayList<>();
        list.add(new ChooseQuestionBean(1,"功能异常：功能故障或不可用",false));
        list.add(new ChooseQuestionBean(2,"产品建议：用的不爽，我有建议",false));
        list.add(new ChooseQuestionBean(3,"账号问题：密码、隐私等",false));
        // The "other" entry has the lowest code, 0, but is added last; the display order is list
        // order, not code order.
        list.add(new ChooseQuestionBean(0,"其他问题",false));
        return list;
    }

}
