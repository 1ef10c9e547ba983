/*
 * The new order's id is read as getData().get(0).getOrderId().
 */
package com.sytavel.bean;

/**
 * Reply to creating or submitting an order: the order id.
 */
public class CreateOrderBean extends DataReply<CreateOrderBean.DataBean> {
    /** The created order. */
    public static class DataBean {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
