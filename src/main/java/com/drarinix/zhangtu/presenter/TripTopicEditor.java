/*
 * Declares how a trip's topic is edited: set the topic, add and remove its places, count them and
 * select one.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.theme.HotThemeList;

public interface TripTopicEditor {

	void addPoi(HotThemeList.Topic topic, HotThemeList.Topic.TopicPoi poi);

	void removePoi(int i);

	int getPoiCount();

	void selectItem(int position);

	void setTopic(HotThemeList.Topic topic);

}
