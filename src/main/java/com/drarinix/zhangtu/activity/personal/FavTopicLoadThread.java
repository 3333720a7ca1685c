/*
 * Loads saved topics from the database on a background thread and rebuilds each HotThemeList.Topic
 * from the JSON stored in its row. It then posts both the parsed list and the raw rows to the
 * fragment through a FavTopicResultRunnable.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavTopic;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

class FavTopicLoadThread extends Thread {
    final PersonalFavTopicFragment fragment;

    FavTopicLoadThread(PersonalFavTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final List<FavTopic> topicFavList = DBUtils.getTopicFav(fragment.getActivity());
        // A null read stops here, and the list is left as it was.
        if (topicFavList == null) {
            return;
        }
        final ArrayList list = new ArrayList();
        for (FavTopic favTopic : topicFavList) {
            HotThemeList.Topic topic = JsonUtil.fromJson(favTopic.getTopic_json(), HotThemeList.Topic.class);
            list.add(topic);
        }

        // The raw rows go along because the result runnable picks the page state from their count.
        fragment.runOnUiThreadSafe(new FavTopicResultRunnable(this, list, topicFavList));
    }
}
