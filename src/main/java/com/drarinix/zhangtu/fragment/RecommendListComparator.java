/*
 * Orders recommendation lists by their sort field, smallest first. compare casts both arguments,
 * so it only works on collections of Recommend.RecommendList.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.bean.recommend.Recommend;

import java.util.Comparator;

class RecommendListComparator implements Comparator {

    final ExploreRecommendFragment fragment;
    RecommendListComparator(ExploreRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareBySort((Recommend.RecommendList)o1, (Recommend.RecommendList)o2);
    }

    /**从小到大排序*/
    public int compareBySort(Recommend.RecommendList list1, Recommend.RecommendList list2) {
        // A negative result puts list1 first: sort 2 against 5 gives -3.
        return list1.sort - list2.sort;
    }
}
