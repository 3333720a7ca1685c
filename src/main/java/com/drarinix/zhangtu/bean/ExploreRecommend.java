/*
 * Carries two lists, scenic entries and focus entries, and reports whether each one is non-null
 * with at least one element.
 */
package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

public class ExploreRecommend {
  public ArrayList<Scenic> scenic_list;
  public ArrayList<ExploreRecommendFocus> focus;

  public boolean hasFocus(){
    return focus!=null&&focus.size()>0;
  }
  public boolean hasRecommend(){
    return scenic_list!=null&&scenic_list.size()>0;
  }
}
