/*
 * Lists the home floors, one DataBean per top category. Each floor holds its category name and its
 * own list of PhoListBean products, which carry an id, a name, picture paths, a price and a unit.
 */
package com.sytavel.bean;

import java.util.List;

/**
 * The home floors: one per top category, with its products.
 */
public class FloorBean extends DataReply<FloorBean.DataBean> {
    /** One floor. */
    public static class DataBean {
        private String categoryName;
        /**
         * Each floor keeps its own product list, so products are grouped by floor and are not one
         * flat list.
         */
        private List<PhoListBean> productPhoVOList;

        public String getCategoryName() {
            return categoryName;
        }

        public List<PhoListBean> getProductPhoVOList() {
            return productPhoVOList;
        }
    }

    /** One product of a floor. */
    public static class PhoListBean {
        /**
         * productId is the key for opening or acting on the product.
         */
        private String productId;
        private String productName;
        /**
         * Several picture paths per product, so show element 0 where only one fits.
         */
        private List<String> picture110;
        /**
         * The price is a string together with its unit, for example "12.50" per unit "kg".
         */
        private String currentPrice;
        private String unit;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public List<String> getPicture110() {
            return picture110;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getUnit() {
            return unit;
        }
    }
}
