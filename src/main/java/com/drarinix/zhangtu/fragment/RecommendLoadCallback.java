/*
 * Receives each recommendation group emitted by an RxJava stream and hands it to the fragment's
 * addRecommendGroup, together with the list captured at construction.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.bean.recommend.BaseRecommend;
import com.drarinix.zhangtu.bean.recommend.Recommend;

import java.util.List;

import rx.functions.Action1;

class RecommendLoadCallback implements Action1<Recommend.RecommendList<? extends BaseRecommend>> {

    final ExploreRecommendFragment fragment;
    final List list;
    RecommendLoadCallback(ExploreRecommendFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void call(Recommend.RecommendList<? extends BaseRecommend> recommendList) {
        // The same list object captured at construction goes with every emitted group.
        fragment.addRecommendGroup(list, recommendList);
    }
}
