/*
 * Gson model of the user answer, parsed through AdmAnswer's helper; callers reach the user through
 * getData().getUserinfo().
 */
package com.ixtevex.android.tv.lvdou.bean;

/**
 * The backend's user answer: {"code","msg","data":{"userinfo":{"username","vip","money","vipendtime"}}}.
 * vip above 0 is a member; vipendtime 88888888 marks a permanent one.
 */
public class AdmUser extends AdmAnswer {
    /**
     * data and userinfo are each null when missing from the JSON, so the whole chain needs null
     * checks.
     */
    private DataBean data;

    /** The user of a JSON answer, or null when it doesn't parse. */
    public static AdmUser objectFromData(String str) {
        return parse(str, AdmUser.class);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class UserinfoBean {
            private String username;
            /**
             * A missing key leaves 0, which reads as not a member.
             */
            private int vip;
            /**
             * Kept as the string received, not as a number.
             */
            private String money;
            /**
             * long, so large end-time values fit without overflow.
             */
            private long vipendtime;

            public String getUsername() {
                return username;
            }

            public int getVip() {
                return vip;
            }

            public String getMoney() {
                return money;
            }

            public long getVipendtime() {
                return vipendtime;
            }
        }
    }
}
