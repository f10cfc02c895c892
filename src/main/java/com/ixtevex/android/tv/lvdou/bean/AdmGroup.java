/*
 * Gson model of the VIP package list answer, parsed through the shared AdmAnswer helper.
 */
package com.ixtevex.android.tv.lvdou.bean;

import java.util.List;

/**
 * The backend's VIP package list: {"code","msg","data":[{"id","name","price","days"}]}; price is
 * a decimal string.
 */
public class AdmGroup extends AdmAnswer {
    /**
     * Null when the answer has no data array, so check it as well as the parse result itself.
     */
    private List<DataBean> data;

    /** The package list of a JSON answer, or null when it doesn't parse. */
    public static AdmGroup objectFromData(String str) {
        return parse(str, AdmGroup.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * Kept as text; formatting or arithmetic on it needs an explicit parse.
         */
        private String price;
        /**
         * A missing key leaves 0.
         */
        private int days;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getDays() {
            return days;
        }
    }
}
