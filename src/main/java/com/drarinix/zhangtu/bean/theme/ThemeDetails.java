/*
 * Gson model for a theme's detail page: header text and a share link, plus recommended POIs;
 * PoiRecomm and ThemeDes extend IGroupImpl and pass ThemeType codes to its constructor.
 */
package com.drarinix.zhangtu.bean.theme;

import com.drarinix.zhangtu.adapter.IGroupImpl;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThemeDetails {
	@SerializedName(value = "share_url")
	public String shareUrl;
	@SerializedName(value = "topic_column")
	public String topicColumn;
	@SerializedName(value = "topic_desc")
	public String topicDesc;
	@SerializedName(value = "topic_id")
	public String topicId;
	@SerializedName(value = "topic_img_design")
	public String topicImgDesign;
	@SerializedName(value = "topic_subtitle")
	public String topicSubtitle;
	@SerializedName(value = "topic_title")
	public String topicTitle;
	@SerializedName(value = "topic_desc_title")
	public String topicDescTitle;
	@SerializedName(value = "poi_recomm")
	public List<PoiRecomm> poiRecomm;

	/**
	 * It has no SerializedName, so Gson fills it only from a JSON key named des; otherwise it
	 * stays null until set.
	 */
	public ThemeDes des;

	public static class PoiRecomm extends IGroupImpl {

		/**
		 * Gson uses this no-arg constructor for each element, so deserialized entries also get
		 * TYPE_POI (2) and TYPE_DES (1) set through the superclass.
		 */
		public PoiRecomm() {
			super(ThemeType.TYPE_POI, ThemeType.TYPE_DES);
		}

		@SerializedName(value = "city")
		public String city;
		@SerializedName(value = "data_type")
		public int dataType;
		@SerializedName(value = "district")
		public String district;
		@SerializedName(value = "id")
		public String id;
		@SerializedName(value = "img")
		public String img;
		@SerializedName(value = "like_cnt")
		public String likeCnt;
		@SerializedName(value = "lat")
		public String lat;
		@SerializedName(value = "lng")
		public String lng;
		@SerializedName(value = "name")
		public String name;
		@SerializedName(value = "type_id")
		public String typeId;

	}

	public static class ThemeDes extends IGroupImpl {
		public String des;
		public boolean isExpand;

		/**
		 * Passes TYPE_DES for both arguments; isExpand starts false.
		 */
		public ThemeDes() {
			super(ThemeType.TYPE_DES, ThemeType.TYPE_DES);
		}

	}
}
