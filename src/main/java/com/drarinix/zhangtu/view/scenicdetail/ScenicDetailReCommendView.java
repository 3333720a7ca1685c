/*
 * Shows a titled block of up to four recommended places with an optional more bar. bindData
 * records the list and viewType, sets the name and the more bar, and binds two or four POI views
 * depending on list size. RecommendClickListener then sends taps back here, where onPoiClick turns
 * a slot index into a presenter call chosen by viewType. The presenter must be set before any tap
 * on a bound slot, or on the more bar when viewType is 0.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BasePoi;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.presenter.PoiEditView;
import com.drarinix.zhangtu.view.PoiView;

import java.util.ArrayList;

public class ScenicDetailReCommendView extends RelativeLayout {
	Context context;
	private PoiView poiOne, poiTwo, poiThree, poiFour;
	private LinearLayout bottomLayout;
	private TextView nameText, moreText;
	private ImageView moreImage;
	/**
	 * Starts at -10, which matches no case, so taps before bindData do nothing.
	 */
	int viewType = -10;
	private ArrayList<? extends BasePoi> pois;
	PoiEditView presenter;

	public ScenicDetailReCommendView(Context context) {
		super(context);
		initView(context);
		resetPoiViews();
		bindClickListeners();
	}

	public ScenicDetailReCommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		resetPoiViews();
		bindClickListeners();
	}

	public ScenicDetailReCommendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		resetPoiViews();
		bindClickListeners();
	}
	public void setScenicDetailPresenter(PoiEditView presenter){
		this.presenter = presenter;
	}
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * bindClickListeners runs.
	 */
	OnClickListener clickListener = new RecommendClickListener(this);

	private void bindClickListeners() {
		moreText.setOnClickListener(clickListener);
		poiTwo.setOnClickListener(clickListener);
		poiOne.setOnClickListener(clickListener);
		poiThree.setOnClickListener(clickListener);
		poiFour.setOnClickListener(clickListener);
		findViewById(R.id.imageview_recommend_more).setOnClickListener(clickListener);
	}

	private void resetPoiViews() {
		poiOne.refreshHierarchy();
		poiTwo.refreshHierarchy();
		poiThree.refreshHierarchy();
		poiFour.refreshHierarchy();
	}

	private void initView(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.view_scenicdetail_recommend, this);
		poiFour = (PoiView) view.findViewById(R.id.poi_recommend_four);
		poiThree = (PoiView) view.findViewById(R.id.poi_recommend_three);
		poiTwo = (PoiView) view.findViewById(R.id.poi_recommend_two);
		poiOne = (PoiView) view.findViewById(R.id.poi_recommend_one);
		nameText = (TextView) view.findViewById(R.id.textview_name);
		moreText = (TextView) view.findViewById(R.id.textview_more);
		moreImage = (ImageView) view.findViewById(R.id.imageview_recommend_more);
		bottomLayout = (LinearLayout) view.findViewById(R.id.linear_recommend_bottom);
	}
	public void bindData(String name,ArrayList<? extends BasePoi> pois, int viewType,AMapLocation location,int notPlayed){
		this.pois = pois;
		this.viewType = viewType;
		nameText.setText(name);
		switch(viewType){
		case 0:
			// In setMoreBar, visibility 0 is View.VISIBLE and 8 is View.GONE. viewType 0 shows the
			// bar with notPlayed put into its text, while 1 and 2 hide it.
			setMoreBar("其他" + notPlayed + "个游玩景点",0);
			break;
		case 1:
			setMoreBar(context.getResources().getString(R.string.str_scenicdetail_more), 8);
			break;
		case 2:
			setMoreBar(context.getResources().getString(R.string.str_scenicdetail_more), 8);
			break;
		}
		// Two or three items bind only slots 0 and 1 and hide bottomLayout. Four or more bind
		// slots 0 to 3, so a list of 5 leaves its fifth item unshown. Fewer than two bind nothing
		// and leave bottomLayout's visibility as it was.
		if(pois.size() >=2 && pois.size() < 4){
			bottomLayout.setVisibility(View.GONE);
			for(int i = 0; i < 2; i++){
				bindPoi(pois.get(i),i,location);
			}
		} else if(pois.size() >= 4){
			bottomLayout.setVisibility(View.VISIBLE);
			for(int i = 0; i < 4; i++){
				bindPoi(pois.get(i),i,location);
			}
		}
	}

	public void setMoreBar(String text, int visibility) {
		moreText.setText(text);
		moreText.setVisibility(visibility);
		moreImage.setVisibility(visibility);
	}

	/**
	 * Maps a slot index to its PoiView; indices above 3 are ignored.
	 */
	private void bindPoi(BasePoi pois, int index,AMapLocation location) {
		switch (index) {
		case 0:
			poiOne.bindPoi(pois, location);
			break;
		case 1:
			poiTwo.bindPoi(pois, location);
			break;
		case 2:
			poiThree.bindPoi(pois, location);
			break;
		case 3:
			poiFour.bindPoi(pois, location);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each viewType expects a different item type: 0 shows a Poi, 1 passes a Scenic's scenic_id to
	 * showMessage, and 2 passes a Poi's poi_id to setTitle. An index past the end of the list, or
	 * an item of another type, is ignored.
	 */
	void onPoiClick(int index) {
		switch (viewType) {
		case 0:
			if(pois != null && index < pois.size()){
				BasePoi poi = pois.get(index);
				if(poi instanceof Poi){
					presenter.showPoi((Poi)poi);
				}
			}
			break;
		case 1:
			if(pois != null && index < pois.size()){
				BasePoi poi = pois.get(index);
				if(poi instanceof Scenic){
					presenter.showMessage(((Scenic)poi).scenic_id);
				}
			}
			break;
		case 2:
			if(pois != null && index < pois.size()){
				BasePoi poi = pois.get(index);
				if(poi instanceof Poi){
					presenter.setTitle(((Poi)poi).poi_id);
				}
			}
			break;
		}
	}
}
