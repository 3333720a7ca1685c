/*
 * List contract on BaseView with three setData overloads, chosen by argument type: destinations or
 * a TripList, each with a loadMore flag, and rank info.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.RankListInfo;
import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.bean.trip.TripList;
import com.drarinix.zhangtu.view.pageview.PageState;

import java.util.ArrayList;

public interface ListDataView extends BaseView {
    void setData(ArrayList<Recommend.Destination> data, boolean loadMore); // 填充数据

    void setRecyclerViewState(PageState state); // 设置状态

    void setNextPage(int val);

    void setData(TripList data, boolean loadMore); // 填充数据

    /**
     * Takes no loadMore flag, unlike the other two overloads.
     */
    void setData(RankListInfo data);
}
