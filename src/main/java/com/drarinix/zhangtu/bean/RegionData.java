/*
 * Region list together with a version string from the server.
 */
package com.drarinix.zhangtu.bean;

import com.drarinix.zhangtu.bean.db.Region;

import java.util.ArrayList;

public class RegionData {
    public String version; //地区版本
    public ArrayList<Region> list; //地区列表
}
