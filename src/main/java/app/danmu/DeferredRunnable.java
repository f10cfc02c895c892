/*
 * run asks the dialog's search input for focus, so it must run only after the dialog's binding
 * exists.
 */
package app.danmu;

/**
 * A step of the danmaku search dialog run once its views are laid out. Kind 0: the keyword box
 * takes the focus.
 */
public final class DeferredRunnable implements Runnable {
    public final DanmuSearchDialog dialog;

    public DeferredRunnable(DanmuSearchDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.binding.searchInput.requestFocus();
    }
}
