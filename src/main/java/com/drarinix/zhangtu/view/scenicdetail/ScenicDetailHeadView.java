/*
 * Header of a spot or point detail page, with an auto-scrolling image pager, page dots, the name
 * and the distance from the user's location. setData picks the image list, falls back to a single
 * local placeholder when there are no images, and posts a HeadAutoPlayTask with the start page.
 * With two or more images, the adapter loops by putting a copy of the last image before the first
 * and a copy of the first after the last, so each pager page is one higher than its image index.
 * updateDots undoes that offset to disable the dot of the current image, and each page view gets
 * isScenic and the presenter.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ImageInfo;
import com.drarinix.zhangtu.bean.PoiInfo;
import com.drarinix.zhangtu.bean.ScenicInfo;
import com.drarinix.zhangtu.presenter.PoiEditView;
import com.drarinix.zhangtu.utils.DistanceFormatter;
import com.drarinix.zhangtu.view.AdItemView;
import com.drarinix.zhangtu.view.AutoScrollViewPager;

import java.util.ArrayList;

public class ScenicDetailHeadView extends RelativeLayout {
	private Context context;
	private TextView nameText;
	private TextView distanceText;
	private LinearLayout dotLayout;
	private PoiEditView presenter;
	AutoScrollViewPager autoScrollPager;
	ImagePagerAdapter pagerAdapter;
	private boolean isScenic=true;
	
	public ScenicDetailHeadView(Context context) {
		super(context);
		initView(context);
		initAdapter();
		setListeners();
	}
	
	public ScenicDetailHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		initAdapter();
		setListeners();
	}
	
	public ScenicDetailHeadView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		initAdapter();
		setListeners();
	}
	public void setmPresenter(PoiEditView presenter){
		this.presenter=presenter;
	}

	private void initAdapter() {
		pagerAdapter = new ImagePagerAdapter();
		autoScrollPager.setAdapter(pagerAdapter);
	}

	private void initView(Context context) {
		this.context=context;
		View view=LayoutInflater.from(this.context).inflate(R.layout.view_scenicdetail_headpic, this);
		dotLayout=(LinearLayout)view.findViewById(R.id.ad_layout_dot);
		nameText=(TextView)view.findViewById(R.id.textview_scenic_name);
		distanceText=(TextView)view.findViewById(R.id.textview_scenic_distanse);
		autoScrollPager=(AutoScrollViewPager)view.findViewById(R.id.autoscrollviewpager_ad);
	}

	private void setListeners() {
		autoScrollPager.setOnPageChangeListener(new HeadPageChangeListener(this));
	}

	public void setData(PoiInfo poiInfo, AMapLocation location) {
		isScenic=false;
		// A null info or inner info leaves the name, distance and pager unchanged, but isScenic is
		// still changed.
		if(poiInfo!=null&&poiInfo.poi_info!=null){
			setAutoScrollViewPagerData(poiInfo.poi_info.poi_imgs);
			nameText.setText(poiInfo.poi_info.poi_name);
			showDistance(location, poiInfo.poi_info.poi_lat, poiInfo.poi_info.poi_lng);
		}
	}
	
	public void setData(ScenicInfo mScenicInfo, AMapLocation location) {
		isScenic=true;
		if(mScenicInfo!=null&&mScenicInfo.scenic_info!=null){
			setAutoScrollViewPagerData(mScenicInfo.scenic_info.scenic_imgs);
			nameText.setText(mScenicInfo.scenic_info.scenic_name);
			showDistance(location, mScenicInfo.scenic_info.scenic_lat, mScenicInfo.scenic_info.scenic_lng);
		}
	}
	
	private void setStarData(String rating) {
	}
	
	public void setImages(ArrayList<ImageInfo> imageInfos){
	}
	
	public void refresh(){
		
	}

	private void setAutoScrollViewPagerData(
			ArrayList<ImageInfo> scenicImages) {
		// When looping, page 1 is the first real image, because page 0 holds the copy of the last
		// image; a single page starts at 0.
		int startPosition = 1;
		if (scenicImages != null && scenicImages.size() > 0) {
			pagerAdapter.setData(scenicImages);
		} else {
			// Placeholder entry shown when there are no images
			ArrayList<ImageInfo> hotImages = new ArrayList<ImageInfo>();
			ImageInfo emptyImageInfo = new ImageInfo();
			emptyImageInfo.pic_id = "-19";
			emptyImageInfo.pic_url = "";
			emptyImageInfo.isLocal = true;
			hotImages.add(emptyImageInfo);
			pagerAdapter.setData(hotImages);
		}
		if (pagerAdapter.getCount() > 1) {// 只有两张以上图片进行广告切换
			// There is one dot per real image, not per pager page: three images make five pages
			// but three dots.
			addDots(scenicImages.size());
			dotLayout.setVisibility(View.VISIBLE);
		} else {
			dotLayout.setVisibility(View.GONE);
			startPosition = 0;
		}
		// Posting defers the start to the pager's message queue, so it runs after the adapter
		// change above.
		autoScrollPager.post(new HeadAutoPlayTask(this, startPosition));
	}
	
	private void showDistance(AMapLocation location,double lat,double lng) {
		// Without a location, the distance text keeps its earlier value; otherwise the
		// straight-line distance is truncated to an int before formatting.
		if (location != null) {
			LatLng start = new LatLng(lat, lng);
			LatLng end = new LatLng(location.getLatitude(),
					location.getLongitude());
			@SuppressWarnings("deprecation")
			int distance = (int) AMapUtils
					.calculateLineDistance(start, end);
			distanceText.setText(DistanceFormatter.formatDistance(distance));
		}
	}
	
	private void addDots(int num) {
		// Old dots are removed first so that repeated setData calls don't add to them.
		dotLayout.removeAllViews();
		ImageView dotImage;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 10, 0);
		for (int i = 0; i < num; i++) {
			dotImage = new ImageView(context);
			dotImage.setLayoutParams(params);

			dotImage.setBackgroundResource(R.drawable.selector_dot_scenic);

			dotLayout.addView(dotImage);
		}
		updateDots();
	}
	
	/**
	 * Pager page read by updateDots. The value -10 matches no dot, so every dot stays enabled
	 * until it is set to a real page.
	 */
	int currentPosition = -10;
	
	// Disables the dot of the current page; looping pages are offset by one extra page at each end
	final void updateDots() {
		int size = dotLayout.getChildCount();
		for (int i = 0; i < size; i++) {
			ImageView imgView = (ImageView) dotLayout.getChildAt(i);

			// Example with three images (five pages): page 0 disables the last dot, page 4
			// disables dot 0, and page 2 disables dot 1.
			if (pagerAdapter.isLooping()) {
				if (currentPosition == 0) {
					if (i == size - 1) {
						imgView.setEnabled(false);
					} else {
						imgView.setEnabled(true);
					}
					continue;
				}
				if (currentPosition == pagerAdapter.getCount() - 1) {
					if (i == 0) {
						imgView.setEnabled(false);
					} else {
						imgView.setEnabled(true);
					}
					continue;
				}
				if (i == currentPosition - 1) {
					imgView.setEnabled(false);
				} else {
					imgView.setEnabled(true);
				}
			} else {
				if (i == currentPosition) {
					imgView.setEnabled(false);
				} else {
					imgView.setEnabled(true);
				}
			}
		}
	}
	
	public class ImagePagerAdapter extends PagerAdapter {
		private ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();

		private boolean looping = false;

		public boolean isLooping() {
			return looping;
		}

		public void setData(ArrayList<ImageInfo> imageInfos) {
			images.clear();
			images.addAll(imageInfos);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// getCount also sets looping, so isLooping reflects new data only after getCount has
			// run; setAutoScrollViewPagerData calls it right after setData.
			int numCount = 0;
			if (images.size() > 1) {
				looping = true;
				numCount = images.size() + 2;
			} else {
				looping = false;
				numCount = images.size();
			}
			return numCount;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			AdItemView adItemView = new AdItemView(context,presenter);
			ImageInfo bean = null;
			if (looping) {
				// Page 0 shows the last image and the final page shows the first, so swiping past
				// either end lands on a matching picture; every other page shows image position -
				// 1.
				if (position == 0) {
					bean = images.get(images.size() - 1);
				} else if (position == getCount() - 1) {
					bean = images.get(0);
				} else {
					bean = images.get(position - 1);
				}
			} else {
				bean = images.get(position);
			}

			if (bean != null) {
				adItemView.setInfo(bean, isScenic);
			}
			container.addView(adItemView);
			return adItemView;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager destroy and rebuild every page on
			// notifyDataSetChanged, so new images replace the old views.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((AdItemView) object);
		}
	}
}
