package com.sytavel.bean;

import java.util.List;

/**
 * One page of promotions.
 */
public class RecommendBean {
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

    /** One promoted product. */
    public static class DataBean {
        private String productId;
        private String productName;
        private String maxPicture;
        private String promotionPrice;
        private String unit;
        private String promotionStartTime;
        private String promotionEndTime;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getMaxPicture() {
            return maxPicture;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public String getUnit() {
            return unit;
        }

        public String getPromotionStartTime() {
            return promotionStartTime;
        }

        public String getPromotionEndTime() {
            return promotionEndTime;
        }
    }
}
