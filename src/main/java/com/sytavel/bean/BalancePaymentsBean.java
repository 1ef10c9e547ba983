/*
 * Holds one page of payment rows, each with its creation time, amount and balance as strings.
 * getPage() gives the page count.
 */
package com.sytavel.bean;

/**
 * One page of balance payment records.
 */
public class BalancePaymentsBean extends PageReply<BalancePaymentsBean.DataBean> {
    /** One payment record. */
    public static class DataBean {
        private String createTime;
        private String price;
        private String balance;

        public String getCreateTime() {
            return createTime;
        }

        public String getPrice() {
            return price;
        }

        public String getBalance() {
            return balance;
        }
    }
}
