/*
 * Single onSearch hook that SearchBarListener reaches by casting its HostActivity.
 */
package app.util;

public interface SearchCallback {
    void onSearch();
}
