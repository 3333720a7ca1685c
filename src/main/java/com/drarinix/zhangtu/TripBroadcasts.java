/*
 * Static helpers that each send one in-process LocalBroadcastManager intent with a fixed action
 * string and a single extra. Only receivers registered through LocalBroadcastManager for that
 * action get them.
 */
package com.drarinix.zhangtu;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class TripBroadcasts {
  //隐藏行程
  public static void sendRecordUnshowTripBroadcast(Context context, String recordId) {
    // The record id goes under recordId, the same key the delete broadcast uses.
    Intent intent = new Intent("action_record_unshow_trip");
    intent.putExtra("recordId", recordId);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  //删除足迹
  public static void sendRecordDeleteBroadcast(Context context, String recordId) {
    Intent intent = new Intent("action_record_delete");
    intent.putExtra("recordId", recordId);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  //发送行程的信息几何
  public static void sendTripInfoChangedBroadcast(Context context, String tripInfoChanged) {
    Intent intent = new Intent("action_trip_info_changed");
    intent.putExtra("trip_info", tripInfoChanged);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  //关闭行程的上传
  public static void sendTripCloseUploadBroadcast(Context context, int status) {
    Intent intent = new Intent("action_trip_close_upload");
    // status is an int extra, so receivers must read it with getIntExtra under trip_close_upload.
    intent.putExtra("trip_close_upload", status);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

}
