package com.sytavel.bean;

import java.util.List;

/**
 * One page of my collections.
 */
public class MyCollectionBean {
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

    /** One collected product. */
    public static class DataBean {
        private String collectingId;
        private String productId;
        private String productName;
        private String picturePath;
        private String amountTaxSellPrice;
        private String unit;

        public String getCollectingId() {
            return collectingId;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getAmountTaxSellPrice() {
            return amountTaxSellPrice;
        }

        public String getUnit() {
            return unit;
        }
    }
}
