/*
 * Gson model for the hot-search payload: it reads the "hot_scenic" and "hot_city" arrays into two
 * lists that start empty, so a JSON object lacking either key still yields an empty list rather
 * than null.
 */
package com.drarinix.zhangtu.bean.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HotData {
	@Expose
	@SerializedName(value = "hot_scenic")
	private List<HotScenic> hotScenic = new ArrayList<HotScenic>();
	
	@Expose
	@SerializedName(value = "hot_city")
	private List<HotCity> hotCity = new ArrayList<HotCity>();

	public List<HotScenic> getHotScenic() {
		return hotScenic;
	}

	public void setHotScenic(List<HotScenic> hotScenic) {
		this.hotScenic = hotScenic;
	}

	public List<HotCity> getHotCity() {
		return hotCity;
	}

	public void setHotCity(List<HotCity> hotCity) {
		this.hotCity = hotCity;
	}

}
