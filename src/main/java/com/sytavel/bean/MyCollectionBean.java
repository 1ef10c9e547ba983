/*
 * Holds one page of collected products, each with its collection id, product id, name, picture
 * path, tax-inclusive price and unit. getPage() gives the page count for loading more.
 */
package com.sytavel.bean;

/**
 * One page of my collections.
 */
public class MyCollectionBean extends PageReply<MyCollectionBean.DataBean> {
    /** One collected product. */
    public static class DataBean {
        /**
         * collectingId and productId are different ids, so pass the one each call expects.
         */
        private String collectingId;
        private String productId;
        private String productName;
        private String picturePath;
        /**
         * The price is a string and comes from amountTaxSellPrice, not from a currentPrice field.
         */
        private String amountTaxSellPrice;
        private String unit;

        public String getCollectingId() {
            return collectingId;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getAmountTaxSellPrice() {
            return amountTaxSellPrice;
        }

        public String getUnit() {
            return unit;
        }
    }
}
