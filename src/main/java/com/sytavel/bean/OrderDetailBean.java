/*
 * Holds one order in the first element of data: receiver name, phone and address, total, state and
 * product lines. Each ProductListBean carries its own id, picture, line total, unit, standard,
 * quantity, tranCoding and a per-product status pair, so product states can differ within one
 * order.
 */
package com.sytavel.bean;

import java.util.List;

/**
 * Order detail: receiver, total, state and products.
 */
public class OrderDetailBean extends DataReply<OrderDetailBean.DataBean> {
    /** The order. */
    public static class DataBean {
        private String memberName;
        private String memberPhone;
        private String memberAddress;
        /**
         * Spelled totalprice with a lowercase p, unlike totalPrice in ProductListBean, so the
         * getter is getTotalprice.
         */
        private String totalprice;
        /**
         * The order-level state, a value/name pair to branch on by value.
         */
        private ValueBean orderType;
        /**
         * Null until set, so check it before iterating.
         */
        private List<ProductListBean> productList;

        public String getMemberName() {
            return memberName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public String getMemberAddress() {
            return memberAddress;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public ValueBean getOrderType() {
            return orderType;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }
    }

    /** One product of the order. */
    public static class ProductListBean {
        private String productId;
        private String productName;
        private String picturePath;
        /**
         * The line total as a string, separate from the order's totalprice.
         */
        private String totalPrice;
        private String unit;
        private String standardName;
        /**
         * number is a string, so parse it before summing quantities.
         */
        private String number;
        private String tranCoding;
        /**
         * Status of this product only, so it can differ from orderType.
         */
        private ValueBean orderProductStatus;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getUnit() {
            return unit;
        }

        public String getStandardName() {
            return standardName;
        }

        public String getNumber() {
            return number;
        }

        public String getTranCoding() {
            return tranCoding;
        }

        public ValueBean getOrderProductStatus() {
            return orderProductStatus;
        }
    }
}
