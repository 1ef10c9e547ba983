/*
 * Holds one page of orders, each with its id, creation time, item count, payable amount, state and
 * product list. Each product carries its own status pair next to the order's state, so one order
 * can show different per-product states. getPage() gives the page count.
 */
package com.sytavel.bean;

import java.util.List;

/**
 * One page of orders.
 */
public class OrderBean extends PageReply<OrderBean.DataBean> {
    /** One order with its products. */
    public static class DataBean {
        private String orderDetailId;
        private String createTime;
        /**
         * totalNumber and payables are strings, so parse them before any arithmetic.
         */
        private String totalNumber;
        private String payables;
        /**
         * The order state as a value/name pair, so branch on its value string.
         */
        private ValueBean orderType;
        /**
         * Null until set, so check it before iterating the order's products.
         */
        private List<productListBean> productList;

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTotalNumber() {
            return totalNumber;
        }

        public String getPayables() {
            return payables;
        }

        public ValueBean getOrderType() {
            return orderType;
        }

        public List<productListBean> getProductList() {
            return productList;
        }
    }

    /** One product of an order. */
    public static class productListBean {
        private String productName;
        private String picturePath;
        private String amountTaxSellPrice;
        private String unit;
        private String number;
        /**
         * Status of this product alone, separate from the enclosing order's orderType.
         */
        private ValueBean orderProductStatus;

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

        public String getNumber() {
            return number;
        }

        public ValueBean getOrderProductStatus() {
            return orderProductStatus;
        }
    }
}
