/*
 * Orders submodules by their weight field, smallest first. compare casts both arguments, so it
 * only works on collections of Recommend.Submodule.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.bean.recommend.Recommend;

import java.util.Comparator;

class SubmoduleComparator implements Comparator {

    final ExploreRecommendFragment fragment;
    SubmoduleComparator(ExploreRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByWeight((Recommend.Submodule)o1, (Recommend.Submodule)o2);
    }

    /**从小到大排序*/
    public int compareByWeight(Recommend.Submodule module1, Recommend.Submodule module2) {
        // Weights 10 and 3 give 7, a positive result, so the weight-3 module sorts first.
        return module1.weight - module2.weight;
    }
}
