package com.drarinix.zhangtu.fragment.publish;

import com.drarinix.lib.server.zhangtu.bean.ActivityData;

/**
 * The activity list of the publish flow, as its loader sees it.
 */
interface PublishActiveListView {

    void showLoading(boolean isShow);

    /** items is null when the request failed. */
    void onDataLoaded(ActivityData items);
}
