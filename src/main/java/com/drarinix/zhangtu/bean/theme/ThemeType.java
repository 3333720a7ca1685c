/*
 * Integer codes handed to IGroupImpl; TYPE_POI equals TYPE_SCENICS (2) and TYPE_BASE equals
 * TYPE_DES (1).
 */
package com.drarinix.zhangtu.bean.theme;

public class ThemeType {

	public static final int TYPE_DES = 1;
	public static final int TYPE_SCENICS = 2;
	public static final int TYPE_UPLOAD = 3;
	public static final int TYPE_NEAR = 4;
	public static final int TYPE_POI = TYPE_SCENICS;
	public static final int TYPE_BASE = TYPE_DES;

}
