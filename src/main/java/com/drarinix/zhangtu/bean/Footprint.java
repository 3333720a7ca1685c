/*
 * A single footprint point given as latitude and longitude doubles.
 */
package com.drarinix.zhangtu.bean;

public class Footprint {

    public double lat;
    public double lng;

}
