/*
 * Wraps the list key as messageList, a list of TripMessage.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripMessageData implements DataEntity {
    @SerializedName("list") public List<TripMessage> messageList;
}
