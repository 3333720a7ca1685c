/*
 * Person record that implements StickyItem by ordering on py and titling each section with the
 * first character of py in upper case. compareTo treats a null py as the lowest value. isSelected,
 * isEnable and isApplyer have no annotation, so Gson binds them by field name if the JSON carries
 * those keys, and isEnable starts as true.
 */
package com.drarinix.lib.server.zhangtu.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Player implements StickyItem<Player> {

    @SerializedName("uid")
    public String uid;
    @SerializedName("from_uid")
    public String fromUid;
    @SerializedName("to_uid")
    public String toUid;
    @SerializedName("type")
    public String type;
    @SerializedName("status")
    public int status;
    @SerializedName("reason")
    public String reason;
    @SerializedName("username")
    public String username;
    @SerializedName("remark")
    public String remark;
    @SerializedName("gender")
    public String gender;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("py")
    public String py;
    @SerializedName("aid")
    public int aid;

    public boolean isSelected;

    public boolean isEnable = true;

    /**
     * 申请者
     */
    public boolean isApplyer;

    /**
     * True when uid equals fromUid, which also holds when both are null.
     */
    public boolean isFromOther() {
        return TextUtils.equals(uid, fromUid);
    }

    @Override
    public int compareTo(Player another) {
        // Equal strings, or both null, give 0. A null py sorts first, so null against "li" gives
        // -1 and "li" against null gives 1; otherwise String.compareTo decides.
        if (TextUtils.equals(py, another.py)) {
            return 0;
        } else if (py != null) {
            return another.py == null ? 1 : py.compareTo(another.py);
        } else {
            return -1;
        }
    }

    @Override
    public String getSectionTitle() {
        // For example, "zhang" gives "Z", while a null or empty py gives an empty title.
        return py != null && py.length() > 0 ? py.substring(0, 1).toUpperCase() : "";
    }
}
