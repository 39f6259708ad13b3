/*
 * Holds a list of PackageCateBean entries, read and replaced as a whole through a getter and
 * setter.
 */
package com.privetix.factory.data.word;

import java.util.List;

public class ChoosePackData {
    private List<PackageCateBean> list;

    public List<PackageCateBean> getList() {
        return list;
    }

    public void setList(List<PackageCateBean> list) {
        this.list = list;
    }
}
