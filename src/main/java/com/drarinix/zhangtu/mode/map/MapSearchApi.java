/*
 * Sends a map keyword search: the keyword and search type from a SearchParams go into an ordered
 * map, receive BaseApi's common fields and signing, and are requested under the tag after it is
 * removed.
 */
package com.drarinix.zhangtu.mode.map;

import com.drarinix.core.net.CacheManager;
import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.mode.BaseApi;

import java.util.LinkedHashMap;

public class MapSearchApi {

	/**
	 * 搜索
	 */
	public static void search(SearchParams params, String tag, RequestCallback callback) {
		CacheManager.remove(tag);
		String url = BaseApi.apiBaseUrl + "map/search";
		LinkedHashMap<String, String> apiParams = new LinkedHashMap<String, String>();
		apiParams.put("keyword", params.keyword());
		apiParams.put("search_type", params.searchType());
		BaseApi.addCommonParams(apiParams);
		BaseApi.signParams(apiParams);
		CacheManager.request(apiParams, url, tag, callback);
	}
}
