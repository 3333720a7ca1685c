/*
 * A serializable page of trips with a next page number and an isLive flag that starts true;
 * hasData needs a non-null, non-empty list.
 */
package com.drarinix.zhangtu.bean.trip;

import java.io.Serializable;
import java.util.ArrayList;

public class MyTrip implements Serializable {
  public ArrayList<Trip> list;
  public int nextpage;
  public boolean isLive=true;

  public boolean hasData() {
    return list != null && list.size() > 0;
  }

}
