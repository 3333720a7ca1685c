/*
 * Scenic search filter with level, range in meters, and flags for liked places and footprints;
 * serializable.
 */
package com.drarinix.zhangtu.bean;

import java.io.Serializable;

public class ScenicFilter implements Serializable {

    /**
     * 级别，默认5A
     */
    public int sceniclevel = 3;
    /**
     * 范围，默认5KM
     */
    public int scenicrange = 5000;
    /**
     * 是否包含点过赞的,默认包含，1
     */
    public int scenicfav = 1;
    /**
     * 是否足迹，默认包含，1
     */
    public int scenicfooter = 1;


    /**
     * Compares all four fields; the argument must not be null, since its fields are read directly.
     */
    public boolean isSame(ScenicFilter filter) {
        return filter.scenicfav == scenicfav &&
                filter.scenicrange == scenicrange &&
                filter.scenicfooter == scenicfooter &&
                filter.sceniclevel == sceniclevel;
    }
}
