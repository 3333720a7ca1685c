/*
 * Pairs a result status with a trip page; isSuccess is false when result is null.
 */
package com.drarinix.zhangtu.bean.trip;

import com.drarinix.zhangtu.bean.Result;

public class MyTripInfo {
  public Result result;
  public MyTrip data;

  public boolean isSuccess() {
    return result != null && result.isSuccess();
  }
}
