/*
 * Serializable holder for a trip's settings. Gson fills it from JSON keys through SerializedName
 * annotations, and callers read and write it through plain getter and setter pairs with no
 * validation.
 */
package com.drarinix.zhangtu.bean.trip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TripSettingData implements Serializable{
  /**
   * Each annotation binds the JSON key to the field whatever the Java name is, so renaming a field
   * keeps the mapping but changing a key string changes what is read and written.
   */
  @SerializedName("start_time")
  private String startTime;
  @SerializedName("end_time")
  private String endTime;
  @SerializedName("trip_id")
  private String tripId;
  @SerializedName("trip_name")
  private String tripName;
  /**
   * This key is camelCase, unlike the snake_case keys around it, so it must match the payload
   * exactly.
   */
  @SerializedName("inviteCode")
  private String inviteCode;
  @SerializedName("qrcode")
  private String qrcode;
  @SerializedName("create_uid")
  private String createUid;
  @SerializedName("dest")
  private String dest;
  @SerializedName("join_check")
  private String joinCheck;
  /**
   * The only numeric field; when the JSON has no such key it stays at Java's default of 0.
   */
  @SerializedName("unjoin_cnt")
  private int unjoinCnt;
  @SerializedName("introduction")
  private String introduction;
  /**
   * closeUpload and joinCheck are strings, not booleans, so callers compare their text themselves.
   */
  @SerializedName("close_upload")
  private String closeUpload;
  @SerializedName("share_url")
  private String shareUrl;
  @SerializedName("invite_url")
  private String inviteUrl;

  /**
   * Setters and getters pass values straight through; times, ids and flags stay strings with no
   * parsing or checks.
   */
  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setTripId(String tripId) {
    this.tripId = tripId;
  }

  public void setTripName(String tripName) {
    this.tripName = tripName;
  }

  public void setInviteCode(String inviteCode) {
    this.inviteCode = inviteCode;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setCreateUid(String createUid) {
    this.createUid = createUid;
  }

  public void setDest(String dest) {
    this.dest = dest;
  }

  public void setJoinCheck(String joinCheck) {
    this.joinCheck = joinCheck;
  }

  public void setUnjoinCnt(int unjoinCnt) {
    this.unjoinCnt = unjoinCnt;
  }

  public void setIntroduction(String introduction) {
    this.introduction = introduction;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getTripId() {
    return tripId;
  }

  public String getTripName() {
    return tripName;
  }

  public String getInviteCode() {
    return inviteCode;
  }

  public String getEndTime() {
    return endTime;
  }
  public String getQrcode() {
    return qrcode;
  }

  public void setQrcode(String qrcode) {
    this.qrcode = qrcode;
  }

  public String getCreateUid() {
    return createUid;
  }

  public String getDest() {
    return dest;
  }

  public String getJoinCheck() {
    return joinCheck;
  }

  public int getUnjoinCnt() {
    return unjoinCnt;
  }

  public String getIntroduction() {
    return introduction;
  }

  public String getCloseUpload() {
    return closeUpload;
  }

  public void setCloseUpload(String closeUpload) {
    this.closeUpload = closeUpload;
  }

  public String getShareUrl() {
    return shareUrl;
  }

  public void setShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
  }

  public String getInviteUrl() {
    return inviteUrl;
  }

  public void setInviteUrl(String inviteUrl) {
    this.inviteUrl = inviteUrl;
  }
}
