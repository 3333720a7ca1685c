/*
 * Drives the hot-topic list screen through the TripTopicEditor calls. removePoi requests one page
 * of topics, handled by ThemeListLoadCallback. selectItem and getPoiCount store and return a page
 * number. setTopic and addPoi open the topic or point detail screen with its id in a Bundle.
 */
package com.drarinix.zhangtu.presenter;

import android.os.Bundle;

import com.drarinix.zhangtu.activity.theme.ThemeDetailsActivity;
import com.drarinix.zhangtu.activity.theme.ThemePoiDetailsActivity;
import com.drarinix.zhangtu.bean.theme.HotThemeList;
import com.drarinix.zhangtu.contract.HotThemeView;
import com.drarinix.zhangtu.mode.TopicApi;

public class ThemeListPresenter implements TripTopicEditor {

	HotThemeView view;
	
	public ThemeListPresenter(HotThemeView view){
		this.view=view;
	}
	
	/**
	 * Starts at 1. Only selectItem changes it, and getPoiCount returns it; removePoi ignores it
	 * and uses its own argument.
	 */
	private int page=1;

	@Override
	public void removePoi(int page) {
		
		// Asks for the given page with 10 topics per page under the tag "tlist".
		TopicApi.getTopicList(page, 10, "tlist", new ThemeListLoadCallback(this));
		
	}

	@Override
	public void selectItem(int page) {
		this.page=page;
		
	}

	@Override
	public int getPoiCount() {
		
		return this.page;
	}

	@Override
	public void setTopic(HotThemeList.Topic topic) {
		
		Bundle bundle=new Bundle();
		// The detail screen receives the topic's id under the key "id".
		bundle.putString("id", topic.topicId);
		ThemeDetailsActivity.launch(view.getActivity2(), bundle);
		
	}

	@Override
	public void addPoi(HotThemeList.Topic topic, HotThemeList.Topic.TopicPoi poi) {
		
		Bundle bundle=new Bundle();
		// Uses the same "id" key, but carries the point's id, and the topic argument is not read.
		bundle.putString("id", poi.id);
		ThemePoiDetailsActivity.launch(view.getActivity2(), bundle);
		
	}

}
