/*
 * Gson model of the backend's app config answer, with the site, home grid, custom and splash
 * sections under data.
 */
package com.ixtevex.android.tv.lvdou.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend's app config: {"code","msg","data":{"site_config":{"service_qq"},
 * "home_config":[{"title","coverimage","parameter"}],"custom_config":{...},"splash"}}.
 */
public class Adm extends AdmAnswer {
    /**
     * Null when the answer has no data key, so check it before reading any section.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("site_config")
        private SiteConfigBean siteConfig = new SiteConfigBean();
        @SerializedName("home_config")
        private List<HomeConfigBean> homeConfig = new ArrayList<>();
        @SerializedName("custom_config")
        private JsonObject customConfig;
        private String splash;

        public SiteConfigBean getSiteConfig() {
            return siteConfig;
        }

        public List<HomeConfigBean> getHomeConfig() {
            return homeConfig;
        }

        /** The server's feature switches and texts (notice, dmsoapi, flag, ...), kept as the preference custom_config. */
        public JsonObject getCustomConfig() {
            return customConfig;
        }

        /** The splash file's path on the server. */
        public String getSplash() {
            return splash;
        }

        public static class SiteConfigBean {
            /**
             * Filled by its JSON name as written, since no SerializedName is given.
             */
            private String service_qq;

            public String getService_qq() {
                return service_qq;
            }
        }

        /** A grid-home entry; parameter is "<videoId>|<siteId>===<key>", "live===..." or "web===<url>". */
        public static class HomeConfigBean {
            private String title;
            private String coverimage;
            /**
             * Parsed by its users at the "===" and "|" separators described above.
             */
            private String parameter;

            public String getTitle() {
                return title;
            }

            public String getCoverimage() {
                return coverimage;
            }

            public String getParameter() {
                return parameter;
            }
        }
    }
}
