package com.sytavel.bean;

import java.util.List;

/**
 * Reply to a bank payment request: the bank's payment page.
 */
public class PayBankBean {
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

    /** The payment page. */
    public static class DataBean {
        private String paymentUrl;

        public String getPaymentUrl() {
            return paymentUrl;
        }
    }
}
