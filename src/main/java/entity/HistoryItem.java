/*
 * Immutable pair of a record count and its display label, both fixed by the constructor.
 */
package entity;

/**
 * One choice of the history-size dialog: how many history records are kept, and its label.
 */
public class HistoryItem {

    public final int value;
    public final String label;

    public HistoryItem(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
