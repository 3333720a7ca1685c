/*
 * Gson model for a POI detail page with its text fields, photo lists and nearby way POIs; PicList,
 * WayPoi, PoiInfo and BaseInfo extend IGroupImpl with ThemeType codes, while PoiImgs does not.
 * getLat and getLng turn the string coordinates into doubles through NumberParser.
 */
package com.drarinix.zhangtu.bean.theme;

import com.drarinix.zhangtu.adapter.IGroupImpl;
import com.drarinix.zhangtu.utils.NumberParser;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThemePoiDetails {

	@SerializedName(value = "pic_list")
	public List<PicList> picList;
	@SerializedName(value = "poi_addr")
	public String poiAddr;
	@SerializedName(value = "poi_altitude")
	public String poiAltitude;
	@SerializedName(value = "poi_best_hours")
	public String poiBestHours;
	@SerializedName(value = "poi_best_month")
	public String poiBestMonth;
	@SerializedName(value = "poi_business_hours")
	public String poiBusinessHours;
	@SerializedName(value = "poi_city")
	public String poiCity;
	@SerializedName(value = "poi_description")
	public String poiDescription;
	@SerializedName(value = "poi_direction_degree")
	public String poiDirectionDegree;
	@SerializedName(value = "poi_id")
	public String poiId;
	@SerializedName(value = "poi_img_cnt")
	public String poiImgCnt;
	@SerializedName(value = "poi_imgs")
	public List<PoiImgs> poiImgs;
	@SerializedName(value = "poi_lat")
	public String poiLat;
	/**
	 * A second pair of coordinates under the _s keys, kept as strings beside poiLat and poiLng.
	 */
	@SerializedName(value = "poi_lat_s")
	public String poiLatS;
	@SerializedName(value = "poi_lng")
	public String poiLng;
	@SerializedName(value = "poi_lng_s")
	public String poiLngS;
	@SerializedName(value = "poi_name")
	public String poiName;
	@SerializedName(value = "poi_share_url")
	public String poiShareUrl;
	@SerializedName(value = "poi_sn")
	public String poiSn;
	@SerializedName(value = "poi_star")
	public String poiStar;
	@SerializedName(value = "poi_tag_id")
	public String poiTagId;
	@SerializedName(value = "scenic_id")
	public String scenicId;
	@SerializedName(value = "scenic_name")
	public String scenicName;
	@SerializedName(value = "way_poi")
	public List<WayPoi> wayPoi;

	/**
	 * Neither field has a SerializedName, so JSON fills them only through keys named poiInfo and
	 * baseInfo; otherwise they stay null until assigned.
	 */
	public PoiInfo poiInfo;
	public BaseInfo baseInfo;

	/**
	 * Not an IGroupImpl, so it carries no ThemeType codes.
	 */
	public static class PoiImgs {
		@SerializedName(value = "pic_id")
		public String picId;
		@SerializedName(value = "provider")
		public String provider;
		@SerializedName(value = "pic_url")
		public String picUrl;
	}

	public static class WayPoi extends IGroupImpl {

		/**
		 * Gson calls this no-arg constructor for each element, so each WayPoi gets TYPE_NEAR (4)
		 * and TYPE_SCENICS (2).
		 */
		public WayPoi() {
			super(ThemeType.TYPE_NEAR, ThemeType.TYPE_SCENICS);
		}

		@SerializedName(value = "poi_id")
		public String poiId;
		@SerializedName(value = "poi_img")
		public String poiImg;
		@SerializedName(value = "poi_lat")
		public String poiLat;
		@SerializedName(value = "poi_lng")
		public String poiLng;
		@SerializedName(value = "poi_name")
		public String poiName;
		/**
		 * Read as a number, unlike the string coordinates; it is 0 when the key is absent.
		 */
		@SerializedName(value = "distance")
		public float distance;

	}

	public static class PicList extends IGroupImpl {

		/**
		 * Passes TYPE_UPLOAD (3) and TYPE_NEAR (4); the picture sizes below stay strings.
		 */
		public PicList() {
			super(ThemeType.TYPE_UPLOAD, ThemeType.TYPE_NEAR);
		}
		@SerializedName(value = "pic_height")
		public String picHeight;
		@SerializedName(value = "pic_id")
		public String picId;
		@SerializedName(value = "pic_url")
		public String picUrl;
		@SerializedName(value = "pic_width")
		public String picWidth;
	}

	/**
	 * Parsing of poiLat and poiLng is left to NumberParser.parseDouble; poiLatS and poiLngS are
	 * not used here.
	 */
	public double getLat(){
		return NumberParser.parseDouble(poiLat);
	}
	public double getLng(){
		return NumberParser.parseDouble(poiLng);
	}
	/**
	 * The fields have no SerializedName, so under default naming they map to keys with the same
	 * snake_case names; the constructor passes TYPE_SCENICS (2) and TYPE_DES (1).
	 */
	public static class PoiInfo extends IGroupImpl {
		public String altitude;
		public String best_month;
		public String best_time;
		public String direction;
		public String lat;
		public String lng;

		public PoiInfo() {
			super(ThemeType.TYPE_SCENICS, ThemeType.TYPE_DES);
		}
	}

	public static class BaseInfo extends IGroupImpl {
		public String city;
		public String des;
		public String scenicName;
		public boolean isExpand;

		/**
		 * Passes TYPE_DES for both arguments, as ThemeDes does; isExpand starts false.
		 */
		public BaseInfo() {
			super(ThemeType.TYPE_DES, ThemeType.TYPE_DES);
		}

	}

}
