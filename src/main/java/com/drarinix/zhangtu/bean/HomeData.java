/*
 * Home payload: map type, scenic list, one scenic info entry and points.
 */
package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

public class HomeData {

    public String map_type;
    public ArrayList<Scenic> scenic_list;
    public Scenic scenic_info;
    public ArrayList<Poi> poi_list;

}
