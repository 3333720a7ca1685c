/*
 * One like entry. The user's id, name, avatar, description and address are strings, gender is an
 * int and like_time is a long, so absent numbers read as 0.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class Like implements DataEntity {

    @SerializedName("like_uid")
    public String likeUid;

    @SerializedName("like_id")
    public String likeId;

    @SerializedName("like_username")
    public String likeUsername;

    @SerializedName("like_user_avatar")
    public String likeUserAvatar;

    @SerializedName("like_user_des")
    public String likeUserDes;

    @SerializedName("like_address")
    public String likeAddress;

    @SerializedName("like_user_gender")
    public int likeUserGender;

    @SerializedName("like_time")
    public long likeTime;

}
