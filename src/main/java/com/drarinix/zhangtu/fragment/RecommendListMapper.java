/*
 * RxJava function that turns a list of recommendation modules into an Observable that emits each
 * module in list order. This is the shape flatMap expects, so it can follow RecommendToListMapper.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.bean.recommend.BaseRecommend;
import com.drarinix.zhangtu.bean.recommend.Recommend;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class RecommendListMapper implements Func1<List<Recommend.RecommendList<? extends BaseRecommend>>, Observable<Recommend.RecommendList<? extends BaseRecommend>>>{
    final ExploreRecommendFragment fragment;

    RecommendListMapper(ExploreRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Recommend.RecommendList<? extends BaseRecommend>> call(List<Recommend.RecommendList<? extends BaseRecommend>> recommendLists) {
        return Observable.from(recommendLists);
    }
}
