package extractors;

import errors.ExtractException;
import extractor.ExtractorManager;

/** Channel URLs of the form player://&lt;url&gt;: the wrapped URL goes to the player to parse. */
public class PlayerExtractor implements ExtractorManager.Extractor {
    private static final String SCHEME = "player://";

    @Override
    public boolean matches(String url) {
        // The prefix test is case-sensitive, and a null url throws NullPointerException.
        return url.startsWith(SCHEME);
    }

    @Override
    public String fetch(String url) throws ExtractException {
        String target = url.substring(SCHEME.length());
        if (target.isEmpty()) throw new ExtractException("No address in " + url);
        return target;
    }
}
