/*
 * Holds the sub-category tree, where each DataBean can hold further DataBeans in list.
 */
package com.sytavel.bean;

import java.util.List;

/**
 * The sub-category navigation of a top category.
 */
public class TwoClassBean extends DataReply<TwoClassBean.DataBean> {
    /** A category with its sub-categories in list; y marks the one selected on screen. */
    public static class DataBean {
        private String categoryId;
        private String menuName;
        /**
         * Nests the same type, so walking the tree must handle a null list at the leaves.
         */
        private List<DataBean> list;
        /**
         * Defaults to false. setY flags one entry, and nothing here clears the others.
         */
        private boolean y;

        public String getCategoryId() {
            return categoryId;
        }

        public String getMenuName() {
            return menuName;
        }

        public List<DataBean> getList() {
            return list;
        }

        public boolean isY() {
            return y;
        }

        public void setY(boolean y) {
            this.y = y;
        }
    }
}
