/*
 * Holds the payment summary of an order in the first element of data. It carries the payable and
 * full totals, the account balance, the delivery address and a value/name pair about using the
 * balance.
 */
package com.sytavel.bean;

/**
 * Payment info of an order: amounts, balance, address and whether the balance must be used.
 */
public class ConfirmOrderBean extends DataReply<ConfirmOrderBean.DataBean> {
    /** The payment info. */
    public static class DataBean {
        /**
         * All amounts are strings, so parse them before comparing, for example payableTotalPrice
         * "80.00" against accountBalance "50.00".
         */
        private String payableTotalPrice;
        private String accountBalance;
        private String totalPrice;
        private String deliveryAddress;
        /**
         * A value/name pair rather than a boolean, so decide by its value string.
         */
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
