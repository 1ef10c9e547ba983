/*
 * Lists the cart lines in data, each with its cart id, product id, name, price, standard, unit,
 * quantity and picture path.
 */
package com.sytavel.bean;

/**
 * The cart lines.
 */
public class ShopCarBean extends DataReply<ShopCarBean.DataBean> {
    /** One cart line. */
    public static class DataBean {
        /**
         * cartId names the line and productId the product, so pass the one each call expects.
         */
        private String cartId;
        private String productId;
        private String productName;
        /**
         * The price is a string, so parse it before multiplying by number.
         */
        private String currentPrice;
        private String standardName;
        private String unit;
        /**
         * A string quantity: for example "3" with currentPrice "2.00" makes 6.00 once both are
         * parsed.
         */
        private String number;
        private String picturePath;

        public String getCartId() {
            return cartId;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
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

        public String getNumber() {
            return number;
        }

        public String getPicturePath() {
            return picturePath;
        }
    }
}
