/*
 * Wraps a list of Poi entries under the field pois.
 */
package com.drarinix.zhangtu.bean.trip;

import com.drarinix.zhangtu.bean.Poi;

import java.util.ArrayList;

public class NearByPois {

    public ArrayList<Poi> pois;
}
