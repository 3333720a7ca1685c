/*
 * Gson model for one POI search hit, read from poi_-prefixed JSON keys into private fields behind
 * plain getters and setters; each field is marked with @Expose, so it is also kept when Gson is
 * set to exclude fields without that annotation.
 */
package com.drarinix.zhangtu.bean.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchPoiList {
	@Expose
	@SerializedName(value = "poi_id")
	private String poiId;
	@Expose
	@SerializedName(value = "poi_name")
	private String poiName;
	@Expose
	@SerializedName(value = "poi_img")
	private String poiImg;
	/**
	 * Coordinates arrive and stay as strings, so any numeric use needs parsing by the caller.
	 */
	@Expose
	@SerializedName(value = "poi_lat")
	private String poiLat;
	@Expose
	@SerializedName(value = "poi_lng")
	private String poiLng;
	@Expose
	@SerializedName(value = "poi_addr")
	private String poiAddr;
	@Expose
	@SerializedName(value = "poi_tag_id")
	private String poiTagId;
	/**
	 * Mapped from poi_description, while the field and accessors use the shorter Desc.
	 */
	@Expose
	@SerializedName(value = "poi_description")
	private String poiDesc;

	public String getPoiId() {
		return poiId;
	}

	public void setPoiId(String poiId) {
		this.poiId = poiId;
	}

	public String getPoiName() {
		return poiName;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	public String getPoiImg() {
		return poiImg;
	}

	public void setPoiImg(String poiImg) {
		this.poiImg = poiImg;
	}

	public String getPoiLat() {
		return poiLat;
	}

	public void setPoiLat(String poiLat) {
		this.poiLat = poiLat;
	}

	public String getPoiLng() {
		return poiLng;
	}

	public void setPoiLng(String poiLng) {
		this.poiLng = poiLng;
	}

	public String getPoiAddr() {
		return poiAddr;
	}

	public void setPoiAddr(String poiAddr) {
		this.poiAddr = poiAddr;
	}

	public String getPoiTagId() {
		return poiTagId;
	}

	public void setPoiTagId(String poiTagId) {
		this.poiTagId = poiTagId;
	}

	public String getPoiDesc() {
		return poiDesc;
	}

	public void setPoiDesc(String poiDesc) {
		this.poiDesc = poiDesc;
	}

}
