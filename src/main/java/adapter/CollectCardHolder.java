/*
 * Only carries the object that receives the rows' clicks; it holds no views itself.
 */
package adapter;

/**
 * The holder of a collect dialog's rows: clicks go to its {@code listener}, the dialog.
 */
public class CollectCardHolder {

    public final Object listener;

    public CollectCardHolder(Object listener) {
        this.listener = listener;
    }
}
