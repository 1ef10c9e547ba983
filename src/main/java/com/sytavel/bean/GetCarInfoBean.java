/*
 * Holds the settlement info for the chosen cart lines: receiver name, phone and address, a total,
 * and two lists of lines. Both lists use the same row type, btOrderList. Unlike the other reply
 * beans, the row class has setters, so rows can be built or changed after the reply is read.
 */
package com.sytavel.bean;

import java.util.List;

/**
 * Settlement info of the chosen cart lines: receiver, total and the lines, the cash-on-delivery
 * ones in btOrderList.
 */
public class GetCarInfoBean extends DataReply<GetCarInfoBean.DataBean> {
    /** The settlement info. */
    public static class DataBean {
        private String consigneeName;
        private String consigneePhone;
        private String detailedAddress;
        /**
         * A string, so parse it before any sum, or before comparing it with the per-line totals.
         */
        private String totalPrice;
        /**
         * The field and its element type share the name btOrderList. Java keeps field and type
         * names apart, so List<btOrderList> here means the inner class.
         */
        private List<btOrderList> btOrderList;
        /**
         * Same row type as btOrderList. Either list stays null until set, so check it before
         * iterating.
         */
        private List<btOrderList> orderList;

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public List<btOrderList> getBtOrderList() {
            return btOrderList;
        }

        public List<btOrderList> getOrderList() {
            return orderList;
        }
    }

    /** One settlement line: cash-on-delivery lines and, copied in by the checkout, the others. */
    public class btOrderList {
        private String cartId;
        private String productId;
        private String productName;
        private String standardName;
        private String originalPrice;
        private String currentPrice;
        /**
         * number and the prices are strings. For example, number "2" and currentPrice "3.50" must
         * be parsed before multiplying them to 7.00.
         */
        private String number;
        private String totalPrice;
        /**
         * A plain string here, not a value/name pair as in other replies.
         */
        private String productPriceType;
        private String purchaseProductId;
        private String picturePath;
        private String detailPath;
        private String unit;

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getStandardName() {
            return standardName;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        /**
         * Setting number or currentPrice leaves totalPrice unchanged, so set it as well to keep
         * the row consistent.
         */
        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getProductPriceType() {
            return productPriceType;
        }

        public void setProductPriceType(String productPriceType) {
            this.productPriceType = productPriceType;
        }

        public String getPurchaseProductId() {
            return purchaseProductId;
        }

        public void setPurchaseProductId(String purchaseProductId) {
            this.purchaseProductId = purchaseProductId;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }

        public String getDetailPath() {
            return detailPath;
        }

        public void setDetailPath(String detailPath) {
            this.detailPath = detailPath;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
