package com.sytavel.bean;

import java.util.List;

/**
 * The top categories.
 */
public class OneClassBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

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
