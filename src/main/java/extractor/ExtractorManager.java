/*
 * Keeps a list of URL extractors in one holder instance. init fills the list once, and find
 * returns the first extractor whose matches accepts the URL. Both methods lock the instance, so
 * registration and lookup may run on different threads.
 */
package extractor;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import decode.DecodeException;
import errors.ExtractException;
import extractors.PlayerExtractor;

/** The extractor step of live playback: finds the extractor for a channel URL's scheme. */
public final class ExtractorManager {

    /** Turns a channel URL of its scheme into a play URL. */
    public interface Extractor {
        boolean matches(String url);

        String fetch(String url) throws UnsupportedEncodingException, InterruptedException, MalformedURLException, ExtractException, DecodeException;
    }

    public static final class Holder {
        public static final ExtractorManager INSTANCE = new ExtractorManager();
    }

    private final List<Extractor> extractors = new ArrayList<>();

    /** Registers the extractors once. */
    public synchronized void init() {
        // The empty check makes repeated init calls harmless. Before init, find always returns
        // null.
        if (extractors.isEmpty()) extractors.add(new PlayerExtractor());
    }

    /** The extractor for url, or null when the URL plays as it is. */
    public synchronized Extractor find(String url) {
        for (Extractor extractor : extractors) {
            if (extractor.matches(url)) return extractor;
        }
        return null;
    }
}
