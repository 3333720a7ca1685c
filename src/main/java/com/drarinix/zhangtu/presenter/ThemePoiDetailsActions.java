/*
 * Declares the user actions on a themed point's detail screen: load, navigate, like, favourite,
 * share and item click.
 */
package com.drarinix.zhangtu.presenter;

import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.adapter.Groupable;

public interface ThemePoiDetailsActions {

	//加载数据
	void loadDetails();
	//导航
	void navigate();
	//点赞
	void toggleLike();
	//收藏
	void toggleFavorite(TextView favView);
	//分享
	void share();
	//条目点击
	void onItemClick(View clickedView, Groupable item);
}
