/*
 * Bounding box with west, east, south and north edges as doubles.
 */
package com.drarinix.zhangtu.bean;

import java.io.Serializable;

public class ScenicRange implements Serializable {
    public double w;
    public double e;
    public double s;
    public double n;

}
