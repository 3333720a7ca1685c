/*
 * Builds the fixed share captions for scenic spots, POIs, trips, records and the footprint map. It
 * also tags a share URL with a channel code and the current user's id.
 */
package com.drarinix.zhangtu.utils;

import android.text.TextUtils;

import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Record;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.trip.Trip;

public class ShareTextUtil {

	public static String getScenicShareText(Scenic scenic){
		return "推荐：" + scenic.scenic_name;
	}

	public static String getPoiShareText(Poi poi){
		return "推荐：" + poi.poi_name;
	}

	public static String getMapShareTitle(){
		return "我的足迹地图";
	}

	public static String getSlogan(){
		return "好心情，从一张美图开始";
	}

	public static String getTripShareText(Trip trip){
		// The creator name goes through StringUtils.truncate with 24 before being appended after
		// "-by ".
		return "推荐：" + trip.trip_name + "-by " + StringUtils.truncate(trip.create_uname, 24);
	}

	public static String getRecordShareText(Record record){
		return "这地方不错，推荐给大家!-by " + StringUtils.truncate(record.username, 24);
	}

	/**
	 * shareType 0, 1 and 2 select the wb, wx and qq channel codes. Any other type returns an empty
	 * string, and so does an empty URL.
	 */
	public static String appendShareType(String shareUrl, int shareType){
		String uid = SharedPreferencesUtil.getInstance().getUid();
		// A missing uid is sent as 0, so the query always carries a uid value.
		if (TextUtils.isEmpty(uid)){
			uid = "0";
		}

		if(TextUtils.isEmpty(shareUrl)){
			return "";
		}

		String temp_share_url = "";
		switch (shareType) {
			case 0:
				// Uses & when the URL already has a query, and otherwise starts one with ?. For
				// example, "p?a=1" with type 0 and uid 7 becomes "p?a=1&share_type=wb&uid=7".
				if (shareUrl.contains("?")){
					temp_share_url = shareUrl + "&share_type=wb&uid=" + uid;
				}else
					temp_share_url = shareUrl + "?share_type=wb&uid=" + uid;
				break;

			case 1:
				if (shareUrl.contains("?")){
					temp_share_url = shareUrl + "&share_type=wx&uid=" + uid;
				}else
					temp_share_url = shareUrl + "?share_type=wx&uid=" + uid;
				break;

			case 2:
				if (shareUrl.contains("?")){
					temp_share_url = shareUrl + "&share_type=qq&uid=" + uid;
				}else
					temp_share_url = shareUrl + "?share_type=qq&uid=" + uid;
				break;
			default:
				break;
		}

		return temp_share_url;
	}
}
