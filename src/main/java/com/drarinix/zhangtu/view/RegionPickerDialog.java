/*
 * Lets the user pick a province, city and area from three linked wheels filled from the region
 * database. initData fills them top-down, starting with regions whose parent id is "0". Each lower
 * wheel holds the children of the first entry above it, and the province and city listeners keep
 * the wheels in step after that. showWithRegions can preselect a saved choice, registers the
 * callback, starts the RefreshHandler redraw loop and shows the dialog. OK reports the regions at
 * the wheels' current positions; scrolling pauses the redraw loop and dismissing stops it.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.drarinix.core.BaseDialog;
import com.drarinix.core.view.wheelview.OnWheelScrollListener;
import com.drarinix.core.view.wheelview.WheelView;
import com.drarinix.core.view.wheelview.adapter.AbstractWheelTextAdapter;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.Region;

import java.util.ArrayList;
import java.util.List;

public class RegionPickerDialog extends BaseDialog implements
		View.OnClickListener, OnWheelScrollListener{

	public RegionPickerDialog(Context context) {
		super(context, R.style.dialog_normal);
		setContentView(R.layout.dialog_region_check);
		setWindowLayout( 1, 1);
	}

	WheelView provinceWheel;
	WheelView cityWheel;
	WheelView areaWheel;

	@Override
	protected void initView() {
		provinceWheel = (WheelView) findViewById(R.id.wheelView_province);
		cityWheel = (WheelView) findViewById(R.id.wheelView_city);
		areaWheel = (WheelView) findViewById(R.id.wheelView_area);
	}

	RegionWheelAdapter provinceAdapter;
	RegionWheelAdapter cityAdapter;
	RegionWheelAdapter areaAdapter;

	@Override
	protected void initData() {
		provinceAdapter = new RegionWheelAdapter(getContext());
		provinceWheel.setViewAdapter(provinceAdapter);
		cityAdapter = new RegionWheelAdapter(getContext());
		cityWheel.setViewAdapter(cityAdapter);
		areaAdapter = new RegionWheelAdapter(getContext());
		areaWheel.setViewAdapter(areaAdapter);

		List<Region> provinceRegions = DBUtils.getRegionsByParentId(getContext(), "0");
		provinceAdapter.setRegions(provinceRegions, true);
		// A lower level is filled only when the level above is non-empty, so an empty table leaves
		// all three wheels empty.
		if (provinceRegions.size() > 0 ) {
			List<Region> cityRegions = DBUtils.getRegionsByParentId(getContext(),
					provinceRegions.get(0).getRegion_id());
			cityAdapter.setRegions(cityRegions, true);
			if (cityRegions.size() > 0) {
				List<Region> areaRegions = DBUtils.getRegionsByParentId(getContext(), cityRegions.get(0).getRegion_id());
				areaAdapter.setRegions(areaRegions, true);
			}
		}
	}

	@Override
	protected void initListener() {
		findViewById(R.id.textView_cancel).setOnClickListener(this);
		findViewById(R.id.textView_ok).setOnClickListener(this);
		provinceWheel.addChangingListener(new ProvinceWheelListener(this));
		cityWheel.addChangingListener(new CityWheelListener(this));
		provinceWheel.addScrollingListener(this);
		cityWheel.addScrollingListener(this);
		areaWheel.addScrollingListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.textView_cancel:
				dismiss();
				break;

			case R.id.textView_ok:
				dismiss();
				if ( selectListener != null ) {
					// getRegionAt returns null for a position past the end of its list, so any of
					// the three arguments can be null when a wheel is empty.
					Region province =  provinceAdapter.getRegionAt(provinceWheel.getCurrentItem());
					Region city = cityAdapter.getRegionAt(cityWheel.getCurrentItem());
					Region area = areaAdapter.getRegionAt(areaWheel.getCurrentItem());
					selectListener.onRegionSelected(province, city, area);
				}

				break;

			default:
				break;
		}
	}

	public interface RegionSelectListener {
		public void onRegionSelected(Region province, Region city, Region area);
	}

	private RegionSelectListener selectListener;

	public void showWithRegions(Region province, Region city, Region area,
							   RegionSelectListener listener ) {
		// Preselection runs only when all three regions are given; otherwise the wheels keep their
		// current positions. The city and area lists are reloaded here so each index is looked up
		// in the list that belongs to the chosen parent.
		if ( province != null && city != null && area != null ) {
			int provinceIndex = provinceAdapter.indexOfRegion(province);
			provinceWheel.setCurrentItem(provinceIndex);
			List<Region> cities = DBUtils.getRegionsByParentId(getContext(), province.getRegion_id());
			cityAdapter.setRegions(cities, true);

			int cityIndex = cityAdapter.indexOfRegion(city);
			cityWheel.setCurrentItem(cityIndex);
			List<Region> areas = DBUtils.getRegionsByParentId(getContext(), city.getRegion_id());
			areaAdapter.setRegions(areas, true);

			int areaIndex = areaAdapter.indexOfRegion(area);
			areaWheel.setCurrentItem(areaIndex);


		}
		this.selectListener = listener;
		// Removing before sending keeps a single redraw message queued, even if the dialog is
		// shown repeatedly.
		refreshHandler.removeMessages(0);
		refreshHandler.sendEmptyMessage(0);
		show();
	}

	private Handler refreshHandler = new RefreshHandler(this);

	@Override
	public void dismiss() {
		super.dismiss();
		refreshHandler.removeMessages(0);
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		refreshHandler.removeMessages(0);
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		refreshHandler.removeMessages(0);
		// Restarts the redraw loop once a wheel stops scrolling, after onScrollingStarted paused
		// it.
		refreshHandler.sendEmptyMessage(0);
	}

	class RegionWheelAdapter extends AbstractWheelTextAdapter {
		public ArrayList<Region> regions;
		public RegionWheelAdapter(Context context) {
			super(context, R.layout.layout_region_item);
			setItemTextResource(R.id.textView_regionName);
			regions = new ArrayList<Region>();
		}

		/**
		 * With reset true, the old entries are cleared before the new list is appended; every
		 * caller here passes true.
		 */
		public void setRegions(List<Region> regions, boolean reset) {
			if ( reset ) {
				this.regions.clear();
			}

			this.regions.addAll(regions);
			notifyDataChangedEvent();
		}

		public Region getRegionAt(int i) {
			// Gives null for an empty list or an index at or past the end; for example, with 3
			// regions, index 3 gives null.
			return ( regions.size() > 0 && i < regions.size()) ?
					regions.get(i) : null;
		}

		/**
		 * Matches by region id, so a separately loaded Region still finds its entry; when nothing
		 * matches it returns 0, which selects the first entry.
		 */
		public int indexOfRegion(Region item) {
			for (int i = 0; i < regions.size(); i++) {
				if ( item.getRegion_id().equals(regions.get(i).getRegion_id())) {
					return i;
				}
			}
			return 0;
		}

		@Override
		public int getItemsCount() {
			return regions.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return regions.get(index).getRegion_name();
		}
	}
}
