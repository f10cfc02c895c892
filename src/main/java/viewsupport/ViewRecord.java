package viewsupport;

/** Leftover of the text-field copy: a per-view record of ViewCompat's table. */
public final class ViewRecord {
}
