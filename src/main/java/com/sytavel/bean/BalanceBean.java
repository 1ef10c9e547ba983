/*
 * Carries the account balance as a string in the first element of data.
 */
package com.sytavel.bean;

/**
 * Reply with the account balance.
 */
public class BalanceBean extends DataReply<BalanceBean.DataBean> {
    /** The account balance. */
    public static class DataBean {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
