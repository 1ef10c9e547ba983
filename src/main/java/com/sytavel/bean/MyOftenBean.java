package com.sytavel.bean;

import java.util.List;

/**
 * One page of often-bought products.
 */
public class MyOftenBean {
    private String code;
    private String msg;
    private List<DataBean> data;
    private PageBean page;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    /** One often-bought product with the number bought. */
    public static class DataBean {
        private String productId;
        private String productName;
        private String picturePath;
        private String number;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getNumber() {
            return number;
        }
    }
}
