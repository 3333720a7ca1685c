/*
 * Carries one search result with its place, type, tag, rating and coordinates, and chooses an icon
 * or an image Uri from the shared IconCache.
 */
package com.drarinix.zhangtu.bean;

import android.net.Uri;

import com.drarinix.zhangtu.utils.IconCache;

public class SearchItem {

    public String id;
    public String name;
    public String addr;
    public int type;
    public String tag_id;
    public String desc;
    public String img;
    public float star;
    public double lat;
    public double lng;

    /**
     * Type 1 gets the tag's icon Uri and any other type gets the tag's image Uri, both looked up
     * by tag_id.
     */
    public Uri makeImageUri(String size) {
        return type == 1 ? IconCache.getInstance().getTagIconUri(tag_id) : IconCache.getInstance().getTagImageUri(tag_id);
    }

    @Override
    public String toString() {
        // Only id, name, addr, type and tag_id appear in this text.
        return "SearchItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", addr='" + addr + '\'' +
                ", type=" + type +
                ", tag_id='" + tag_id + '\'' +
                '}';
    }
}
