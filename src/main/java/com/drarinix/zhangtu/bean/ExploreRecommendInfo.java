/*
 * Pairs a result status with the recommend payload; isSuccess is false when result is null.
 */
package com.drarinix.zhangtu.bean;

public class ExploreRecommendInfo {
  public Result result;
  public ExploreRecommend data;

  public boolean isSuccess() {
    return result != null && result.isSuccess();
  }
}
