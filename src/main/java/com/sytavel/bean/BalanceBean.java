package com.sytavel.bean;

import java.util.List;

/**
 * Reply with the account balance.
 */
public class BalanceBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** The account balance. */
    public static class DataBean {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
