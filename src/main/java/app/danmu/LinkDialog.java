/*
 * Keeps the activity and a URL for later use. The URL is private and readable only through getUrl.
 */
package app.danmu;

import android.app.Activity;

/**
 * Offers a link that opens in the browser (ActionClickListener kind 11).
 */
public class LinkDialog {

    public final Activity activity;
    private final String url;

    public LinkDialog(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
