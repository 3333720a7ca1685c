/*
 * ActivityView plus one method that receives a Recommend value to show.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.recommend.Recommend;

public interface RecommendView extends ActivityView {
    void showRecommend(Recommend value);
}
