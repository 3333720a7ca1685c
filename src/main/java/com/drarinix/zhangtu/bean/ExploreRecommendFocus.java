/*
 * Plain data holder for one focus entry: its image, link, ids, title and two integer type codes.
 */
package com.drarinix.zhangtu.bean;

public class ExploreRecommendFocus {
  public String focus_aid;
  public String focus_img;
  public String focus_url;
  public String focus_sid;
  public int focus_type;
  public String focus_title;
  public int open_type;
}
