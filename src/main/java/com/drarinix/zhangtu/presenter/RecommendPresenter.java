/*
 * Contract for the recommend screen: loading its content, and turning a tapped item into a scenic
 * page, an external URL or an in-app browser page.
 */
package com.drarinix.zhangtu.presenter;

import android.view.View;

import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.recommend.BaseRecommend;

public interface RecommendPresenter {

    void loadRecommend();

    void onRecommendClick(View view, BaseRecommend data);

    void openScenicDetail(Scenic scenic);

    void openExternalUrl(String url);

    void openUrl(String url);

}
