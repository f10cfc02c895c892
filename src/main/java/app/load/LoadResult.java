/*
 * Cannot be instantiated; only groups the nested Data and Wrapper types.
 */
package app.load;

/** Leftover of a media3 copy: the renderer event plumbing's payload and listener wrapper (DispatchTask cases 1-3). */
public final class LoadResult {
    private LoadResult() {}

    /** The event payload. */
    public static class Data {
    }

    /** The audio sink listener. */
    public static class Wrapper {
    }
}
