/*
 * Pairs an EpisodeGroup with its position in a list; the constructor sets both final fields once.
 */
package model;

/** A row of the live group list: the group and its position. */
public class LiveItem {
    public final EpisodeGroup group;
    public final int index;

    public LiveItem(EpisodeGroup group, int index) {
        this.group = group;
        this.index = index;
    }
}
