package com.sytavel.bean;

import java.util.List;

/**
 * One page of balance payment records.
 */
public class BalancePaymentsBean {
    private String code;
    private String msg;
    private List<DataBean> data;
    private PageBean page;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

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
