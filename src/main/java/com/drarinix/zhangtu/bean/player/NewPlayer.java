package com.drarinix.zhangtu.bean.player;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A friend request. status 0: not yet asked, 1: waiting, anything else: accepted. A request sent
 * by the other player has uid equal to from_uid.
 */
public class NewPlayer {

    @SerializedName("uid")
    private String uid;
    @SerializedName("from_uid")
    private String fromUid;
    @SerializedName("username")
    private String username;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("gender")
    private String gender;
    @SerializedName("reason")
    private String reason;
    @SerializedName("status")
    private int status;
    @SerializedName("aid")
    private int aid;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Id of the request, sent back when accepting it. */
    public int getAid() {
        return aid;
    }

    public boolean isFromOther() {
        return TextUtils.equals(uid, fromUid);
    }
}
