/*
 * Resolves the playable address of one Episode. It strips the stored URL at a separator, asks
 * ExtractorManager for a matching extractor and records the parse type. It then stores either the
 * extractor's output or the stripped URL in playUrl, returning the same Episode so the caller
 * reads the result from it.
 */
package app.spider;

import androidx.media3.ui._u6dfu6e4u6e6u6e0u6e0;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Objects;
import java.util.concurrent.Callable;

import chars.CharDecoder;
import decode.DecodeException;
import errors.ExtractException;
import extractor.ExtractorManager;
import extractors.PlayerExtractor;
import model.Episode;
import text.TextDecoder;

public final class ItemLoadTask implements Callable {

    public final Episode item;
    private static final short[] encodedShorts = {2180, 2300};

    public ItemLoadTask(Episode item) {
        this.item = item;
        if (_u6dfu6e4u6e6u6e0u6e0._۟ۢۥ۠۟() <= 0) {
            String s = TextDecoder.decodeHex("KW3ZdQ9YecqM");
            System.out.println(s);
        }
    }

    @Override
    public final Object call() throws UnsupportedEncodingException, InterruptedException, MalformedURLException, ExtractException, DecodeException {
        Episode item = this.item;
        // The message is cleared first so that an error from an earlier load of this episode does
        // not carry over.
        item.message = null;
        // init runs before find so the extractor list is ready for the lookup.
        ExtractorManager.Holder.INSTANCE.init();
        ExtractorManager proxyManager = ExtractorManager.Holder.INSTANCE;
        Objects.requireNonNull(proxyManager);
        // Only the text before the first match of the decoded separator is used. A URL with no
        // match is kept whole.
        String url = item.getUrl().split(CharDecoder.decodeShorts(encodedShorts, 0, 2, 2264))[0];
        ExtractorManager.Extractor proxyHandler = proxyManager.find(url);
        // Any matching extractor sets parse type 0, and a PlayerExtractor then overrides it to 1.
        // With no extractor, the parse type is left as it was.
        if (proxyHandler != null) {
            item.setParseType(0);
        }
        if (proxyHandler instanceof PlayerExtractor) {
            item.setParseType(1);
        }
        // Without an extractor, the stripped URL is played directly.
        item.playUrl = proxyHandler != null ? proxyHandler.fetch(url) : url;
        return item;
    }
}
