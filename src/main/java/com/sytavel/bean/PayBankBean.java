/*
 * Carries the bank payment page address in paymentUrl, in the first element of data.
 */
package com.sytavel.bean;

/**
 * Reply to a bank payment request: the bank's payment page.
 */
public class PayBankBean extends DataReply<PayBankBean.DataBean> {
    /** The payment page. */
    public static class DataBean {
        private String paymentUrl;

        public String getPaymentUrl() {
            return paymentUrl;
        }
    }
}
