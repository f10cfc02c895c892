package com.ixtevex.android.tv.lvdou.bean;

import com.google.gson.Gson;

/**
 * The backend's user answer: {"code","msg","data":{"userinfo":{"username","vip","money","vipendtime"}}}.
 * vip above 0 is a member; vipendtime 88888888 marks a permanent one.
 */
public class AdmUser {
    private int code;
    private String msg;
    private DataBean data;

    /** The user of a JSON answer, or null when it doesn't parse. */
    public static AdmUser objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AdmUser.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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
            private int vip;
            private String money;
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
