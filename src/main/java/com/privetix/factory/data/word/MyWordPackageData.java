/*
 * Plan packs returned by HttpUtil.getPlanPacks: a list of PackData rows that a multi-type list
 * adapter tells apart through MultiItemEntity.getItemType.
 */
package com.privetix.factory.data.word;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 我的学习计划里的单词包
 */
public class MyWordPackageData {
    /**
     * Starts null until set.
     */
    private List<PackData> list;

    public List<PackData> getList() {
        return list;
    }

    public void setList(List<PackData> list) {
        this.list = list;
    }

    /**
     * itemType 0为单词包，1为添加按钮
     */
    public static class PackData implements MultiItemEntity {
        private int id;
        private String name;
        /**
         * userWords and total are Strings, so a progress ratio such as 30 of 200 needs both parsed
         * first.
         */
        private String userWords;
        private String total;
        /**
         * Defaults to 0, so a row becomes the add button only when setItemType(1) is called or the
         * value arrives as 1.
         */
        private int itemType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserWords() {
            return userWords;
        }

        public void setUserWords(String userWords) {
            this.userWords = userWords;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
