/*
 * An immutable pair of a channel Episode and an int index, both fixed at construction.
 */
package model;

/** A row of the live channel list: the channel and its position in its group. */
public class ChannelItem {
    public final Episode episode;
    public final int index;

    public ChannelItem(Episode episode, int index) {
        this.episode = episode;
        this.index = index;
    }
}
