/*
 * Gson fills the private fields by reflection. vip_policy and skip_after are matched through
 * SerializedName, and every other field by its own name. The getters only read, and nothing checks
 * the values. A missing data, ads or text field therefore comes back null, and a missing number
 * comes back 0.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The pre-play ad answer after its data is deciphered:
 * {"status","data":{"vip_policy","mode","ads":[{"type","url","duration","skip_after"}]}}.
 * mode is "random", "order" or anything else (the first ad); type is "image" or "video";
 * duration and skip_after are seconds.
 */
public class PreplayResponse {
    /**
     * Stays 0 when the answer has no status key, because Gson leaves an absent int at its default.
     */
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("vip_policy")
        private String vipPolicy;
        private String mode;
        private List<Ad> ads;

        public String getVipPolicy() {
            return vipPolicy;
        }

        public String getMode() {
            return mode;
        }

        public List<Ad> getAds() {
            return ads;
        }
    }

    public static class Ad {
        private String type;
        private String url;
        private int duration;
        /**
         * Without this annotation Gson would look for a key named skipAfter, and the field would
         * stay 0.
         */
        @SerializedName("skip_after")
        private int skipAfter;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getDuration() {
            return duration;
        }

        public int getSkipAfter() {
            return skipAfter;
        }
    }
}
