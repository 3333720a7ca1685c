package com.drarinix.core.view.wheelview;

/**
 * Told when a wheel starts to move under a drag and when it has come to rest on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
