/*
 * Carries the confirmed order's state as a value/name pair in orderType, in the first element of
 * data.
 */
package com.sytavel.bean;

/**
 * Reply to confirming an order for payment: the order's new state.
 */
public class ConfirmBuyBean extends DataReply<ConfirmBuyBean.DataBean> {
    /** The confirmed order. */
    public static class DataBean {
        private ValueBean orderType;

        public ValueBean getOrderType() {
            return orderType;
        }
    }
}
