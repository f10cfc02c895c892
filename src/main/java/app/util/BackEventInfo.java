package app.util;

/** Leftover of an androidx.activity copy: the back event (BackEventCompat, not in activity 1.6). */
public final class BackEventInfo {
}
