/*
 * Holds the top categories as data elements, each with categoryId and menuName, in list order.
 */
package com.sytavel.bean;

/**
 * The top categories.
 */
public class OneClassBean extends DataReply<OneClassBean.DataBean> {
    /** One top category. */
    public static class DataBean {
        private String categoryId;
        private String menuName;

        public String getCategoryId() {
            return categoryId;
        }

        public String getMenuName() {
            return menuName;
        }
    }
}
