package com.drarinix.zhangtu.view.refresh.horizontal;

/**
 * Told when a HorizontalRefreshLayout is pulled far enough past one of its ends and released.
 */
public interface RefreshCallback {
    /**
     * Pulled past the left (start) end; refreshComplete ends it.
     */
    void onLeftRefreshing();

    /**
     * Pulled past the right (end) end; refreshComplete ends it.
     */
    void onRightRefreshing();
}
