package app.source;

/** Leftover of a media3 copy: the load event info passed with a load event. */
public final class Request {
}
