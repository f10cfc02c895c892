/*
 * Maps the request cache modes 1 to 5 onto the zero-based policy indexes that a switch uses.
 */
package support;

/**
 * The cache-mode values that requests carry (0 is unset) and the switch index BaseRequest picks
 * its policy by: 0 default, 1 no cache, 2 read the cache when the request fails, 3 request only
 * without a cache, 4 the cache first and then the request.
 */
public final class EnumUtil {
    public static final int DEFAULT = 1;
    public static final int NO_CACHE = 2;
    public static final int REQUEST_FAILED_READ_CACHE = 3;
    public static final int IF_NONE_CACHE_REQUEST = 4;
    public static final int FIRST_CACHE_THEN_REQUEST = 5;

    /** The policy index of a cache mode, -1 for an unset or unknown one. */
    public static int ordinal(int cacheMode) {
        // Inside the range the mode shifts down by one: NO_CACHE (2) gives 1, and
        // FIRST_CACHE_THEN_REQUEST (5) gives 4. Zero, negatives and values above 5 give -1.
        return cacheMode >= DEFAULT && cacheMode <= FIRST_CACHE_THEN_REQUEST ? cacheMode - 1 : -1;
    }
}
