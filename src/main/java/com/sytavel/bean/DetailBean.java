/*
 * Holds one product's detail in the first element of data. It carries the name, ad line, price,
 * unit, standard, stock count, a list of picture paths and an HTML introduction, all read-only,
 * with no setters.
 */
package com.sytavel.bean;

import java.util.List;

/**
 * Product detail.
 */
public class DetailBean extends DataReply<DetailBean.DataBean> {
    /** One product with its pictures and HTML introduction. */
    public static class DataBean {
        private String productName;
        private String adInfo;
        private String currentPrice;
        private String unit;
        private String standardName;
        /**
         * inventoryCount is a string, so parse it before checking a wanted quantity against stock.
         */
        private String inventoryCount;
        /**
         * A list of several picture paths, unlike the single picturePath of the other beans, and
         * null until set.
         */
        private List<String> picture110;
        /**
         * HTML markup to render, not plain text to show as is.
         */
        private String introduce;

        public String getProductName() {
            return productName;
        }

        public String getAdInfo() {
            return adInfo;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getUnit() {
            return unit;
        }

        public String getStandardName() {
            return standardName;
        }

        public String getInventoryCount() {
            return inventoryCount;
        }

        public List<String> getPicture110() {
            return picture110;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
