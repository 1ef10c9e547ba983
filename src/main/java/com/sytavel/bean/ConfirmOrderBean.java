package com.sytavel.bean;

import java.util.List;

/**
 * Payment info of an order: amounts, balance, address and whether the balance must be used.
 */
public class ConfirmOrderBean {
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

    /** The payment info. */
    public static class DataBean {
        private String payableTotalPrice;
        private String accountBalance;
        private String totalPrice;
        private String deliveryAddress;
        private ValueBean useBalanceType;

        public String getPayableTotalPrice() {
            return payableTotalPrice;
        }

        public String getAccountBalance() {
            return accountBalance;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public ValueBean getUseBalanceType() {
            return useBalanceType;
        }
    }
}
