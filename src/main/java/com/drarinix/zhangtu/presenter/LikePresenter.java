package com.drarinix.zhangtu.presenter;

import android.app.Activity;

/**
 * Sends a like for one item.
 */
public interface LikePresenter {
    /**
     * @param type   item type, for example 3 for a record
     * @param itemId id of the liked item
     */
    void like(Activity activity, int type, String itemId);
}
