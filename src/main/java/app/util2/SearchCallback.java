package app.util2;

/**
 * Implemented by the object SearchBarListener calls when a search is triggered.
 */
public interface SearchCallback {
    void onSearch();
}
