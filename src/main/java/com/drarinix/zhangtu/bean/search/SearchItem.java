/*
 * Plain holder for one search result row, with public fields filled directly and an asset image
 * path chosen by result type.
 */
package com.drarinix.zhangtu.bean.search;

import android.net.Uri;

public class SearchItem {

    public String addr;
    public String id;
    public String name;
    public String img;

    public int type;//1 = scenic, otherwise poi
    public String tag_id;
    public String desc;
    public double lat;
    public double lng;
    public float star;
	public Uri makeImageUri(String dim){
    	if(type == 1){
            return Uri.parse("asset:///scenic/" + tag_id + "_" + dim + ".png");
    	} else{
            return Uri.parse("asset:///tag/tag" + tag_id + "_" + dim + ".png");
    	}
    }
    @Override
    public String toString() {
        return "SearchItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", addr='" + addr + '\'' +
                ", type=" + type +
                ", tag_id='" + tag_id + '\'' +
                '}';
    }
}
