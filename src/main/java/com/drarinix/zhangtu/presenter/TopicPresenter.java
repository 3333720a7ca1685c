/*
 * Declares topic-detail actions: load by id, favorite, like, share, and show the topic's places on
 * a map.
 */
package com.drarinix.zhangtu.presenter;

import android.widget.TextView;

import com.drarinix.zhangtu.adapter.theme.ThemeDetailsAdapter;

public interface TopicPresenter {
    void loadTopic(String tid);

    void favorite(TextView tvFavorite);

    void like(TextView tvLike);

    void share(TextView tvShare);

    void showPoiMap(ThemeDetailsAdapter themeDetailsAdapter);
}
