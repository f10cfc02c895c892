/*
 * Builds a directory listing for one episode from a local file. It resolves path to a File, parses
 * it with the episode's name and the service's date pattern, then both stores the listing on the
 * episode and returns it.
 */
package app.spider;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.Callable;

import model.DirListing;
import model.Episode;
import app.net.HttpHelper;

public final class ResultTask implements Callable {

    public final SpiderService owner;
    public final String path;
    public final Episode item;

    public ResultTask(SpiderService service, String path, Episode item) {
        this.owner = service;
        this.path = path;
        this.item = item;
    }

    @Override
    public final Object call() {
        SpiderService service = this.owner;
        String path = this.path;
        Episode item = this.item;
        Objects.requireNonNull(service);
        File file = HttpHelper.file(path);
        // service.dateTimeFormat supplies the pattern used to read the listing's timestamps.
        DirListing result = DirListing.from(file, item.getName(), service.dateTimeFormat);
        // Stored on the episode as well as returned, so callers holding the episode see the
        // listing without the return value.
        item.listing = result;
        return result;
    }
}
