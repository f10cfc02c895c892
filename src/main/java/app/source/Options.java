package app.source;

/** Leftover of a media3 copy: the media load data passed with a load event. */
public final class Options {
}
