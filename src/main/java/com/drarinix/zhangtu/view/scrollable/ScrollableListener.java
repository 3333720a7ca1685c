package com.drarinix.zhangtu.view.scrollable;

/**
 * Told about the scrolling of an ObservableScrollView or ObservableRecyclerView.
 */
public interface ScrollableListener {
    /**
     * @param scrollY     the current scroll offset
     * @param firstScroll true for the first move of a drag
     * @param dragging    true while a finger moves the view
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /**
     * The finger left the view.
     */
    void onScrollStopped();

    /**
     * Direction of the drag that just ended.
     */
    void onScrollStateChanged(ScrollState state);
}
