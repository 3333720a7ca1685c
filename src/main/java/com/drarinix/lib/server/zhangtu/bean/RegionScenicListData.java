/*
 * ArrayList of Region that is also a DataEntity, letting a bare JSON array of regions parse into
 * it.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.drarinix.zhangtu.bean.db.Region;

import java.util.ArrayList;

public class RegionScenicListData extends ArrayList<Region> implements DataEntity{
}
