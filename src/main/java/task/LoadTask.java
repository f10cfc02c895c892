/*
 * A Runnable that builds a detail URL from the dialog's apiUrl and the picked vodId. It then
 * issues an HTTP GET whose answer goes to an EpisodeFetchCallback carrying the dialog and vodName.
 */
package task;

import app.danmu.DanmuSearchDialog;
import app.danmu.EpisodeFetchCallback;
import app.http.HttpGet;

/**
 * Fetches the detail of a picked danmaku search result from the same dmsoapi API (the MacCMS
 * "ac=detail&ids=" call on the API's path) and hands the answer to EpisodeFetchCallback.
 */
public final class LoadTask implements Runnable {
    public final DanmuSearchDialog dialog;
    public final int vodId;
    public final String vodName;

    public LoadTask(DanmuSearchDialog dialog, int vodId, String vodName, int kind) {
        this.dialog = dialog;
        this.vodId = vodId;
        this.vodName = vodName;
    }

    /** The detail URL of vodId on the API that apiUrl (the search prefix) belongs to. */
    public static String detailUrl(String apiUrl, int vodId) {
        // Everything from the first ? onwards is dropped; for example, "/api.php?wd=x" with id 7
        // gives "/api.php?ac=detail&ids=7".
        String base = apiUrl.contains("?") ? apiUrl.substring(0, apiUrl.indexOf('?')) : apiUrl;
        return base + "?ac=detail&ids=" + vodId;
    }

    @Override
    public void run() {
        new HttpGet<String>(detailUrl(dialog.apiUrl, vodId)).execute(new EpisodeFetchCallback(dialog, vodName));
    }
}
