/*
 * Bottom action bar of a spot or point detail page, with favourite, like, share and add-to-trip
 * actions. A setData overload stores the Scenic or Poi, sets isScenic, and then reads the local
 * database to mark the like and favourite icons as selected. Each click handler branches on
 * isScenic and passes type 1 for a spot or 2 for a point to the database, like and share calls.
 * Favourite and add-to-trip need a login and otherwise open the login screen, which requires the
 * context to be an Activity.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.SelectTripActivity;
import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.PoiInfo;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.zhangtu.bean.ScenicInfo;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.utils.FavoriteConverter;
import com.drarinix.zhangtu.utils.LikeUtil;
import com.drarinix.zhangtu.utils.ShareTextUtil;

public class ScenicDetailFooterbar extends LinearLayout implements View.OnClickListener {
	private ImageView favImage;
	private ImageView likeImage;
	private LinearLayout favLayout;
	private LinearLayout likeLayout;
	private LinearLayout shareLayout;
	private TextView addTripText;
	private TextView favText;
	private TextView likeText;
	private TextView shareText;
	/**
	 * Only the field that matches isScenic is read; the other keeps whatever an earlier setData
	 * stored.
	 */
	private Scenic scenic;
	private Poi poi;
	private boolean isScenic=true;
	private Context context;

	public ScenicDetailFooterbar(Context context) {
		super(context);
		this.context=context;
		initView();
		initData();
		setListeners();
	}

	public ScenicDetailFooterbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initView();
		initData();
		setListeners();
	}

	public ScenicDetailFooterbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
		initData();
		setListeners();
	}
	
	private void initView() {
		View view=LayoutInflater.from(context).inflate(R.layout.view_scenic_detail_footerbar, this);
		favLayout=(LinearLayout)view.findViewById(R.id.linearlayout_fav);
		likeLayout=(LinearLayout)view.findViewById(R.id.linearlayout_like);
		shareLayout=(LinearLayout)view.findViewById(R.id.linearlayout_share);
		favImage=(ImageView)view.findViewById(R.id.imageview_fav);
		likeImage=(ImageView)view.findViewById(R.id.imageview_like);
		addTripText=(TextView)view.findViewById(R.id.textview_addtrip);
		favText=(TextView)view.findViewById(R.id.textview_fav);
		likeText=(TextView)view.findViewById(R.id.textview_like);
		shareText=(TextView)view.findViewById(R.id.textview_share);
	}

	public void setData(ScenicInfo mScenicInfo) {
		isScenic=true;
		scenic=mScenicInfo.scenic_info;
		setScenicCounts(scenic.scenic_share_cnt, scenic.scenic_like_cnt,
				scenic.scenic_favorite_cnt);
		updateLikeState(false);
		updateFavState();
	}
	
	
	private void setScenicCounts(int shareCount, int likeCount, int favCount) {
	}

	public void setData(PoiInfo poiInfo) {
		isScenic=false;
		poi=poiInfo.poi_info;
		updateLikeState(false);
		updateFavState();
	}

	private void updateLikeState(boolean animate) {
		// Reads scenic or poi without a null check, so it must run after a setData overload has
		// stored one. The selected state it sets on likeImage is what onLikeClicked tests next
		// time.
		boolean isLiked=false;
		if(isScenic){
			isLiked = DBUtils.isLiked(context, scenic.scenic_id, "1");
		}else{
			isLiked = DBUtils.isLiked(context, poi.poi_id, "2");
		}
		if(isLiked){
			likeImage.setSelected(true);
			likeText.setSelected(true);
		}else{
			likeImage.setSelected(false);
			likeText.setSelected(false);
		}
	}

	private void updateFavState() {
		AppContext.sendFavSuccess(context, 2);
		// Starts as selected: if the object isn't loaded or its id is empty, the database isn't
		// queried and both views are shown selected.
		boolean isFav=true;
		if(isScenic){
			if(scenic!=null&&!TextUtils.isEmpty(scenic.scenic_id)){
				isFav = DBUtils.isPoiFaved(context, scenic.scenic_id, "1");
			}else{
				isFav=true;
			}
		}else{
			if(poi!=null&&!TextUtils.isEmpty(poi.poi_id)){
				isFav = DBUtils.isPoiFaved(context, poi.poi_id, "2");
			}else{
				isFav=true;
			}
		}
		if(isFav){
			favImage.setSelected(true);
			favText.setSelected(true);
		}else{
			favImage.setSelected(false);
			favText.setSelected(false);
		}
	}

	private void initData() {
	}

	private void setListeners() {
		favLayout.setOnClickListener(this);
		likeLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		addTripText.setOnClickListener(this);
		// A tap on the bar itself reaches the default case and does nothing.
		findViewById(R.id.linearlayout_footerbar).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout_like:
		case R.id.imageview_like:
			onLikeClicked();
			break;
		case R.id.linearlayout_fav:
		case R.id.imageview_fav:
			if (AppContext.isLogin()) {
				if(isScenic){
					if(scenic!=null){
						// After inserting the favourite, updateFavState queries the database again
						// to set the icon.
						DBUtils.insertFavPoi(context, FavoriteConverter.toFavScenic(scenic));
						updateFavState();
					}
				}else{
					if(poi!=null){
						DBUtils.insertFavPoi(context, FavoriteConverter.toFavPoi(poi));
						updateFavState();
					}
				}
			}else{
				AppContext.launchLogin((Activity)context);
			}
			break;
		case R.id.linearlayout_share:
			if(isScenic){
				// The first image, if there is one, becomes the share picture; with no images an
				// empty picture URL is passed.
				if(scenic!=null&&scenic.scenic_imgs!=null&&scenic.scenic_imgs.size()>0){
					ShareActivity.luanch(context, scenic.scenic_id, 1, ShareTextUtil.getScenicShareText(scenic), scenic.scenic_share_url, scenic.scenic_imgs.get(0).pic_url);
				}else if(scenic!=null){ // a spot not loaded (yet, or out of reach) has nothing to share
					ShareActivity.luanch(context, scenic.scenic_id, 1, ShareTextUtil.getScenicShareText(scenic), scenic.scenic_share_url, "");
				}
			}else{
				if(poi!=null&&poi.poi_imgs!=null&&poi.poi_imgs.size()>0){
					ShareActivity.luanch(context, poi.poi_id, 2, ShareTextUtil.getPoiShareText(poi), poi.poi_share_url, poi.poi_imgs.get(0).pic_url);
				}else if(poi!=null){
					ShareActivity.luanch(context, poi.poi_id, 2, ShareTextUtil.getPoiShareText(poi), poi.poi_share_url, "");
				}
			}
			break;
		case R.id.textview_addtrip:
			if (AppContext.isLogin()) {
				// For a spot, only the spot id and name are filled and poiid is empty. For a
				// point, its poi_id goes into poiid and its scenic_id into scenicid.
				ScenicComment scenicComment=new ScenicComment();
				if(isScenic){
					if(scenic!=null){
						scenicComment.scenicid=scenic.scenic_id;
						scenicComment.poiid="";
						scenicComment.name=scenic.scenic_name;
					}
				}else{
					if(poi!=null){
						scenicComment.scenicid=poi.scenic_id;
						scenicComment.poiid=poi.poi_id;
						scenicComment.name=poi.poi_name;
					}
				}
				if((isScenic ? scenic : poi) != null) // a spot or point not loaded (yet, or out of reach) has nothing to add
					SelectTripActivity.luanch(context, scenicComment);
			}else{
				AppContext.launchLogin((Activity)context);
			}
			break;
		default:
			break;
		}
	}
	
	private void onLikeClicked(){
		// The last argument follows the current icon state: 0 when the like icon isn't selected
		// and 1 when it is.
		if (!likeImage.isSelected()) {
			if(isScenic){
				if(scenic!=null){
					LikeUtil.setLiked((Activity)context, 1, scenic.scenic_id, 0);
				}
			}else{
				if(poi!=null){
					LikeUtil.setLiked((Activity)context, 2, poi.poi_id, 0);
				}
			}
		} else {
			if(isScenic){
				if(scenic!=null){
					LikeUtil.setLiked((Activity)context, 1, scenic.scenic_id, 1);
				}
			}else{
				if(poi!=null){
					LikeUtil.setLiked((Activity)context, 2, poi.poi_id, 1);
				}
			}
		}
		// When the user is not logged in, or nothing has loaded to like, the icon is left as it was.
		if(AppContext.isLogin() && (isScenic ? scenic : poi) != null){
			updateLikeState(true);
		}
	}
}
