/*
 * Holds the Listener that takes a tag's value string. Item wraps a Tag, which wraps that value, so
 * a click handler reaches the string through item.tag.value before calling onTagClick.
 */
package presenter;

/**
 * A tag chip: a click reports the tag's value to the listener (ViewClickListener kind 7).
 */
public class TagHolder {

    public interface Listener {
        void onTagClick(String value);
    }

    /** A tag and the value it stands for. */
    public static class Tag {
        public final String value;

        public Tag(String value) {
            this.value = value;
        }
    }

    /** The item bound to a chip. */
    public static class Item {
        public final Tag tag;

        public Item(Tag tag) {
            this.tag = tag;
        }
    }

    public final Listener listener;

    public TagHolder(Listener listener) {
        this.listener = listener;
    }
}
