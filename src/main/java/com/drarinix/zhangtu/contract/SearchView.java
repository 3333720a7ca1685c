/*
 * BaseView plus filling search content from a Trip and toggling its visibility.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.trip.Trip;

/**
 * Name: 搜索界面运营
 */
public interface SearchView extends BaseView {

    void setSearchData(Trip trip);
    void setSearchVisible(boolean b);
}
