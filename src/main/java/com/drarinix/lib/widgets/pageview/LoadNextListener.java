package com.drarinix.lib.widgets.pageview;

/**
 * Asked for the next page when the list is scrolled to its end while loadable.
 */
public interface LoadNextListener {
    /**
     * Called after the state switched to Loading; no further call comes until it is Loadable again.
     */
    void onLoadNext();
}
