/*
 * Plain holder of a scenic id, POI id and name; describeContents always returns 0.
 */
package com.drarinix.lib.server.zhangtu.bean;

public class ScenicComment  implements DataEntity{

    public String scenicid;
    public String poiid;
    public String name;

    public int describeContents() {
        return 0;
    }

}
