/*
 * Two-level catalog in which each category carries a name, a numeric plan id and its InfoBean
 * packs, and each pack carries a numeric id, a name, a word count and an image reference. Both
 * levels are plain mutable holders.
 */
package com.privetix.factory.data.word;

import java.util.List;

/**
 * 单词包分类：分类名、计划id和分类下的单词包
 */
public class PackageCateBean {
    private String planName;
    /**
     * An int, so an unset value reads as 0.
     */
    private int planId;
    /**
     * Starts null until set.
     */
    private List<InfoBean> info;

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * 一个单词包：id、名称、单词数、封面
     */
    public static class InfoBean {
        private int id;
        private String name;
        /**
         * Word count as an int, unlike the String counts in MyWordPackageData.PackData.
         */
        private int number;
        /**
         * Image reference kept as a String.
         */
        private String image;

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

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
