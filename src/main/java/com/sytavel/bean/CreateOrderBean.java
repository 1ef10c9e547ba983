package com.sytavel.bean;

import java.util.List;

/**
 * Reply to creating or submitting an order: the order id.
 */
public class CreateOrderBean {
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

    /** The created order. */
    public static class DataBean {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
