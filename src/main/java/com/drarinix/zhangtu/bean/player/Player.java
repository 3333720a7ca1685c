package com.drarinix.zhangtu.bean.player;

import android.text.TextUtils;

import com.drarinix.zhangtu.adapter.Sectionable;
import com.google.gson.annotations.SerializedName;

/**
 * A fellow player (friend or trip member). Sorted and grouped by the pinyin of the name; gender
 * is "1" for a man, "2" for a woman, anything else not told.
 */
public class Player implements Sectionable<Player> {

    @SerializedName("uid")
    private String uid;
    @SerializedName("username")
    private String username;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("gender")
    private String gender;
    @SerializedName("remark")
    private String remark;
    @SerializedName("reason")
    private String reason;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private int status;
    @SerializedName("py")
    private String py;

    /** Chosen in a list of players. */
    public boolean isSelected;
    /** Can be chosen (false once the player was added). */
    public boolean isEnable = true;
    /** The player asked to join, rather than being invited. */
    public boolean isApplyer;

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

    public String getRemark() {
        return remark;
    }

    public String getReason() {
        return reason;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public boolean isMan() {
        return "1".equals(gender);
    }

    public boolean isGenderSecret() {
        return !"1".equals(gender) && !"2".equals(gender);
    }

    /** Upper-cased first letter of the pinyin; "" without one. */
    @Override
    public String getSectionTitle() {
        return !TextUtils.isEmpty(py) ? py.substring(0, 1).toUpperCase() : "";
    }

    @Override
    public int compareTo(Player another) {
        String mine = py == null ? "" : py;
        String other = another.py == null ? "" : another.py;
        return mine.compareToIgnoreCase(other);
    }
}
