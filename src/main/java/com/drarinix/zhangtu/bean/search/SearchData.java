/*
 * Gson model for a search response holding area, scenic and POI result lists, each starting empty;
 * isEmpty and isPoiEmpty read the lists through the getters and treat a null list like an empty
 * one.
 */
package com.drarinix.zhangtu.bean.search;

import com.drarinix.zhangtu.bean.publish.search.AreaList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchData {
	@Expose
	@SerializedName(value = "area_list")
	private List<AreaList> areaList = new ArrayList<AreaList>();
	@Expose
	@SerializedName(value = "scenic_list")
	private List<SearchScenicList> secnicList = new ArrayList<SearchScenicList>();
	@Expose
	@SerializedName(value = "poi_list")
	private List<SearchPoiList> poiList = new ArrayList<SearchPoiList>();

	public List<AreaList> getAreaList() {
		return areaList;
	}

	public void setAreaList(List<AreaList> areaList) {
		this.areaList = areaList;
	}

	public List<SearchScenicList> getScenicList() {
		return secnicList;
	}

	public void setSecnicList(List<SearchScenicList> secnicList) {
		this.secnicList = secnicList;
	}

	public List<SearchPoiList> getPoiList() {
		return poiList;
	}

	public void setPoiList(List<SearchPoiList> poiList) {
		this.poiList = poiList;
	}

	/**
	 * Needs all three lists empty; one area with no scenics or POIs returns false.
	 */
	public boolean isEmpty() {
		return (getAreaList() == null || getAreaList().isEmpty())
				&& isPoiEmpty();
	}

	public boolean isPoiEmpty() {
		return (getPoiList() == null || getPoiList().isEmpty())
				&& (getScenicList() == null || getScenicList().isEmpty());
	}

}
