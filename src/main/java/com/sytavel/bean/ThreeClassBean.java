/*
 * Holds one page of products from a sub-category or a search, each with its id, name, one picture
 * path, ad line, price, standard and unit. getPage() tells whether more pages remain.
 */
package com.sytavel.bean;

/**
 * One page of products of a sub-category or a search.
 */
public class ThreeClassBean extends PageReply<ThreeClassBean.DataBean> {
    /** One product. */
    public static class DataBean {
        private String productId;
        private String productName;
        private String picturePath;
        /**
         * adInfo is extra text shown with the product.
         */
        private String adInfo;
        /**
         * currentPrice is a string, so parse it before any arithmetic.
         */
        private String currentPrice;
        private String standardName;
        private String unit;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getAdInfo() {
            return adInfo;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getStandardName() {
            return standardName;
        }

        public String getUnit() {
            return unit;
        }
    }
}
