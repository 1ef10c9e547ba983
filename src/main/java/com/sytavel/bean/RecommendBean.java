/*
 * Holds one page of promoted products, each with an id, name, one large picture, promotion price,
 * unit and the start and end of the promotion as strings. getPage() gives the page count.
 */
package com.sytavel.bean;

/**
 * One page of promotions.
 */
public class RecommendBean extends PageReply<RecommendBean.DataBean> {
    /** One promoted product. */
    public static class DataBean {
        private String productId;
        private String productName;
        /**
         * A single picture path, not a list like picture110 in other beans.
         */
        private String maxPicture;
        /**
         * promotionPrice replaces currentPrice here and is also a string.
         */
        private String promotionPrice;
        private String unit;
        /**
         * The start and end are plain strings, so parse them before comparing times.
         */
        private String promotionStartTime;
        private String promotionEndTime;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getMaxPicture() {
            return maxPicture;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public String getUnit() {
            return unit;
        }

        public String getPromotionStartTime() {
            return promotionStartTime;
        }

        public String getPromotionEndTime() {
            return promotionEndTime;
        }
    }
}
