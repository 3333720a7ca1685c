/*
 * Gson model for one scenic-area search hit, mapping scenic_-prefixed JSON keys to private fields
 * with getters and setters, plus a public list of related Poi entries taken from the r_poi key.
 */
package com.drarinix.zhangtu.bean.search;

import com.drarinix.zhangtu.bean.Poi;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchScenicList {
	@Expose
	@SerializedName(value = "scenic_id")
	private String scenicId;
	@Expose
	@SerializedName(value = "scenic_name")
	private String scenicName;
	@Expose
	@SerializedName(value = "scenic_img")
	private String scenicImg;
	/**
	 * Latitude and longitude are kept as strings, so callers parse them before any numeric use.
	 */
	@Expose
	@SerializedName(value = "scenic_lat")
	private String scenicLat;
	@Expose
	@SerializedName(value = "scenic_lng")
	private String scenicLng;
	@Expose
	@SerializedName(value = "scenic_addr")
	private String scenicAddr;
	/**
	 * The type is held as text, just as the JSON gives it; nothing here converts or checks it.
	 */
	@Expose
	@SerializedName(value = "scenic_type")
	private String scenicType;
	@Expose
	@SerializedName(value = "scenic_desc")
	private String scenicDesc;
	/**
	 * Public and without accessors, unlike the other fields; it has no initializer, so it stays
	 * null when r_poi is missing from the JSON.
	 */
	@Expose
	@SerializedName(value = "r_poi")
	public List<Poi> rPoiList;

	public String getScenicId() {
		return scenicId;
	}

	public void setScenicId(String scenicId) {
		this.scenicId = scenicId;
	}

	public String getScenicName() {
		return scenicName;
	}

	public void setScenicName(String scenicName) {
		this.scenicName = scenicName;
	}

	public String getScenicImg() {
		return scenicImg;
	}

	public void setScenicImg(String scenicImg) {
		this.scenicImg = scenicImg;
	}

	public String getScenicLat() {
		return scenicLat;
	}

	public void setScenicLat(String scenicLat) {
		this.scenicLat = scenicLat;
	}

	public String getScenicLng() {
		return scenicLng;
	}

	public void setScenicLng(String scenicLng) {
		this.scenicLng = scenicLng;
	}

	public String getScenicAddr() {
		return scenicAddr;
	}

	public void setScenicAddr(String scenicAddr) {
		this.scenicAddr = scenicAddr;
	}

	public String getScenicType() {
		return scenicType;
	}

	public void setScenicType(String scenicType) {
		this.scenicType = scenicType;
	}

	public String getScenicDesc() {
		return scenicDesc;
	}

	public void setScenicDesc(String scenicDesc) {
		this.scenicDesc = scenicDesc;
	}

}
