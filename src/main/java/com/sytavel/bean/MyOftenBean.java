/*
 * Holds one page of often-bought products, each with its id, name, one picture path and the number
 * bought as a string. getPage() tells whether more pages exist.
 */
package com.sytavel.bean;

/**
 * One page of often-bought products.
 */
public class MyOftenBean extends PageReply<MyOftenBean.DataBean> {
    /** One often-bought product with the number bought. */
    public static class DataBean {
        private String productId;
        private String productName;
        private String picturePath;
        /**
         * A string count, so parse it before any arithmetic or ordering.
         */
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
