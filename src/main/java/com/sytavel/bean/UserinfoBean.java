package com.sytavel.bean;

import java.util.List;

/**
 * The member's personal data.
 */
public class UserinfoBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** The member. */
    public static class DataBean {
        private String memberName;
        private String gradeName;
        private String phone;
        private String memberEmail;
        private String storeArea;
        private String fullAddress;
        private ValueBean memberStatusType;

        public String getMemberName() {
            return memberName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getPhone() {
            return phone;
        }

        public String getMemberEmail() {
            return memberEmail;
        }

        public String getStoreArea() {
            return storeArea;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public ValueBean getMemberStatusType() {
            return memberStatusType;
        }
    }
}
