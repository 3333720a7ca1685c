/*
 * Serializable user profile as sent in responses, with most values kept as strings and a nested
 * group-rights block.
 */
package com.drarinix.zhangtu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class User implements Serializable {
    public String uid;
    public String username;
    public String credit_total;
    public String credit_use;
    public String avatar;
    public String gender;
    public String email;
    public String description;
    public String mobile;
    public String friend_num;
    public String favorite;
    public String trip_num;
    public String follow;
    public String fans;
    public String cansetpwd;
    public String qrcode;
    public String invite_url;
    public String new_invite_url;
    public String inviteCode;
    public ArrayList<Address> address;
    public GroupRight groupright;
    public String isfriend;
    public String username_lock;
    public String canmodifypwd;
    public String fav_num;

    /**
     * Defaults to 20 members when groupright is null; otherwise it returns the server value
     * unchanged, even 0.
     */
    public int getMaxMembers() {
        return groupright == null ? 20 : groupright.trip_max_member;
    }

    /**
     * Non-static inner class, so serializing it also writes its enclosing User.
     */
    public class GroupRight implements Serializable {
        public int trip_max_member;
    }


}
