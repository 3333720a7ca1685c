/*
 * RxJava function that turns one Recommend into its list of modules by calling the fragment's
 * collectModules. RecommendListMapper can then split that list into separate emissions.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.bean.recommend.BaseRecommend;
import com.drarinix.zhangtu.bean.recommend.Recommend;

import java.util.List;

import rx.functions.Func1;

class RecommendToListMapper implements Func1<Recommend, List<Recommend.RecommendList<? extends BaseRecommend>>>{
    final ExploreRecommendFragment fragment;

    RecommendToListMapper(ExploreRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<Recommend.RecommendList<? extends BaseRecommend>> call(Recommend recommend) {
        return fragment.collectModules(recommend);
    }
}
