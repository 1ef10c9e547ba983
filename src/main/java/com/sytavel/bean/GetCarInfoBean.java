package com.sytavel.bean;

import java.util.List;

/**
 * Settlement info of the chosen cart lines: receiver, total and the lines, the cash-on-delivery
 * ones in btOrderList.
 */
public class GetCarInfoBean {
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

    /** The settlement info. */
    public static class DataBean {
        private String consigneeName;
        private String consigneePhone;
        private String detailedAddress;
        private String totalPrice;
        private List<btOrderList> btOrderList;
        private List<OrderListBean> orderList;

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

        public List<OrderListBean> getOrderList() {
            return orderList;
        }
    }

    /** A line paid online. */
    public static class OrderListBean {
        private String cartId;
        private String productId;
        private String productName;
        private String standardName;
        private String originalPrice;
        private String currentPrice;
        private String number;
        private String totalPrice;
        private String productPriceType;
        private String purchaseProductId;
        private String picturePath;
        private String detailPath;

        public String getCartId() {
            return cartId;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getStandardName() {
            return standardName;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getNumber() {
            return number;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getProductPriceType() {
            return productPriceType;
        }

        public String getPurchaseProductId() {
            return purchaseProductId;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getDetailPath() {
            return detailPath;
        }
    }

    /** A cash-on-delivery line; the checkout list copies the other lines into this type too. */
    public class btOrderList {
        private String cartId;
        private String productId;
        private String productName;
        private String standardName;
        private String originalPrice;
        private String currentPrice;
        private String number;
        private String totalPrice;
        private String productPriceType;
        private String purchaseProductId;
        private String picturePath;
        private String detailPath;
        private String unit;

        public void setCartId(String cartId) {
            this.cartId = cartId;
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

        public void setStandardName(String standardName) {
            this.standardName = standardName;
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

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setProductPriceType(String productPriceType) {
            this.productPriceType = productPriceType;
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

        public void setDetailPath(String detailPath) {
            this.detailPath = detailPath;
        }

        public String getUnit() {
            return unit;
        }
    }
}
