/*
 * Holds the member's personal data in the first element of data: name, grade, phone, email, store
 * area, full address and a status value/name pair.
 */
package com.sytavel.bean;

/**
 * The member's personal data.
 */
public class UserinfoBean extends DataReply<UserinfoBean.DataBean> {
    /** The member. */
    public static class DataBean {
        private String memberName;
        private String gradeName;
        private String phone;
        private String memberEmail;
        private String storeArea;
        private String fullAddress;
        /**
         * A value/name pair, so branch on its value string.
         */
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
