/*
 * Lists what a theme list screen offers: topic count, location and city, sort type, selected tab
 * and scrolling to the top, plus refresh.
 */
package com.drarinix.zhangtu.presenter;

import com.baidu.location.BDLocation;

public interface ThemeListView extends Refreshable {

	void showTopicCount(int count);
	void showLocation(BDLocation location);
	void showCity(String city);
	void requestLocation();
	void setSortType(int sortType);
	void scrollToTop();
	void setSelectedTab(int type);
	String getCity();
	int getSortType();
}
