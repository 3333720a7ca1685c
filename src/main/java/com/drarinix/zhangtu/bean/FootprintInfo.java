/*
 * Footprint point list with share and like counts and a share URL string.
 */
package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

public class FootprintInfo {

    public int share_cnt;
    public int like_cnt;
    public ArrayList<Footprint> list;
    public String share_url;

}
