/*
 * Trip list contract on BaseView: padding, paged data, recycler and message states, next page, and
 * clearing.
 */
package com.drarinix.zhangtu.contract;

import android.text.SpannableString;

import com.drarinix.zhangtu.bean.trip.TripList;
import com.drarinix.zhangtu.bean.trip.TripListInfo;
import com.drarinix.zhangtu.view.pageview.PageState;

public interface TripListView extends BaseView {
    void setRecyclerViewPadding(int right);

    /**
     * setdata and setData differ only in case, so they are separate methods that take different
     * types.
     */
    void setdata(TripListInfo data);
    void cleardata();
    void setData(TripList data, boolean loadMore); // 填充数据
    void setRecyclerViewState(PageState state); // 设置状态
    void setMessageViewState(int state, SpannableString data); // 设置状态
    void setNextPage(int val);
}
