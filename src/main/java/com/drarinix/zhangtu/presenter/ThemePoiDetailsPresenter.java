/*
 * Backs a themed point's detail screen. loadDetails fetches the point named by poiId, and
 * PoiDetailsParseTask stores the reply in details. The other actions all read that shared details
 * field, so before a successful load navigate, like, favourite and share do nothing. A click on a
 * waypoint switches poiId and reloads, so details keeps the previous point until the new reply
 * arrives.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.activity.GalleryActivity;
import com.drarinix.zhangtu.activity.PoiNavigationActivity;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.adapter.Groupable;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavPoi;
import com.drarinix.zhangtu.bean.theme.ThemePoiDetails;
import com.drarinix.zhangtu.contract.ThemePoiView;
import com.drarinix.zhangtu.mode.TopicApi;
import com.drarinix.zhangtu.utils.LikeUtil;

public class ThemePoiDetailsPresenter implements ThemePoiDetailsActions {

	ThemePoiView view;
	/**
	 * Changed by a waypoint click; each loadDetails call fetches whatever id this holds at that
	 * moment.
	 */
	private String poiId;
	/**
	 * Null until PoiDetailsParseTask stores a successful reply.
	 */
	ThemePoiDetails details;
	
	public ThemePoiDetailsPresenter(ThemePoiView view,String itemId){
		this.view=view;
		this.poiId=itemId;
	}
	
	@Override
	public void loadDetails() {
		// With an empty or null id no request is sent, and the view keeps whatever it shows.
		if(!TextUtils.isEmpty(poiId)){
			TopicApi.getTopicPois(poiId, "topicpoi", new ThemePoiDetailsLoadCallback(this));
		}
		
	}

	@Override
	public void navigate() {
		
		// A latitude or longitude of 0.1 or less counts as missing; for example, a point at 0.0,
		// 0.0 opens no navigation.
		if(details ==null || details.getLat()<=0.1 || details.getLng()<=0.1){
			return;
		}
		
		LatLngName latLngN=new LatLngName(details.poiId, details.getLat(), details.getLng(), details.poiName);
		PoiNavigationActivity.launcher(view.getUIContext(), latLngN);
		
	}

	@Override
	public void toggleLike() {
		
		if(details ==null){
			return;
		}
		
		// Flips the like: passes 0 when the local database records no like for this point under
		// type "2", and 1 when it does.
		if(!DBUtils.isLiked(view.getUIContext(), details.poiId, "2")){
			LikeUtil.setLiked(view.getActivity2(), 2, details.poiId, 0);
		}else{
			LikeUtil.setLiked(view.getActivity2(), 2, details.poiId, 1);
		}
	}

	@Override
	public void toggleFavorite(TextView favView) {
		
		if(details ==null){
			return;
		}
		if(AppContext.isLogin()){
			long uptime=System.currentTimeMillis();
			// Milliseconds divided by 1000 give whole seconds; for example, 5,500 ms becomes 5.
			long createtime=uptime/1000;
			String poiImg="";
			// The first image's URL is used, or an empty string when the list is null or empty.
			if(!(details.poiImgs==null)&&details.poiImgs.size()>0){
				poiImg=details.poiImgs.get(0).picUrl;
			}
			FavPoi favPoi=new FavPoi(details.poiId, details.poiName, String.valueOf(createtime), "3",
					details.poiTagId, details.poiAddr, details.poiStar, poiImg, false, false);
			// The favourite view's selected state follows the value insertFavPoi returns, and the
			// broadcast is sent either way.
			favView.setSelected(DBUtils.insertFavPoi(view.getUIContext(), favPoi));
			AppContext.sendFavSuccess(view.getActivity2(), 2);
		}else{
			// Without a login, nothing is saved and the login screen opens instead.
			AppContext.launchLogin(view.getActivity2());
		}
	}

	@Override
	public void share() {
		
		// Sharing needs both loaded details and a non-empty share URL.
		if(details ==null || TextUtils.isEmpty(details.poiShareUrl)){
			return;
		}
		ShareActivity.luanch(view.getUIContext(),details.poiId,2,details.poiName, details.poiShareUrl, "");
	}

	@Override
	public void onItemClick(View clickedView, Groupable grp) {
		
		switch (grp.getGroupId()) {
			// Group 4 is cast to ThemePoiDetails.WayPoi, whose id replaces poiId before a reload.
			case 4:
				//途经点：切换到该点并重新加载
				this.poiId=((ThemePoiDetails.WayPoi)grp).poiId;
				loadDetails();
				break;
			// Group 3 builds a Poi from the loaded details for the gallery.
			case 3:
				//图片：打开图集
				String poiId=details.poiId;
				Poi poi=new Poi();
				poi.poi_id=poiId;
				poi.scenic_id=details.scenicId;
				// The gallery's title and its publish button read the point's name and place.
				poi.poi_name=details.poiName;
				poi.poi_addr=details.poiAddr;
				poi.poi_lat=details.getLat();
				poi.poi_lng=details.getLng();
				GalleryActivity.luanch(view.getUIContext(), poi);
				
				break;

			default:
				break;
		}
		
	}
}
