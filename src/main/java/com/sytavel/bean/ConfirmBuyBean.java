package com.sytavel.bean;

import java.util.List;

/**
 * Reply to confirming an order for payment: the order's new state.
 */
public class ConfirmBuyBean {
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

    /** The confirmed order. */
    public static class DataBean {
        private ValueBean orderType;

        public ValueBean getOrderType() {
            return orderType;
        }
    }
}
