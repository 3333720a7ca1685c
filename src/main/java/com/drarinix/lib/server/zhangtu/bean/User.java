/*
 * Profile of one user, with addresses, counters and links mostly held as strings, plus group
 * rights that cap trip size through getMaxMembers.
 */
package com.drarinix.lib.server.zhangtu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class User implements DataEntity {

    public ArrayList<Address> address;
    public String uid;
    public String username;
    public String cover;
    public String avatar;
    public String qrcode;
    public String record_likecnt;
    public String trip_num;
    public String friend_num;
    public String fav_num;
    public String fans;
    public String follow;
    public String description;
    public String mobile;
    public String credit_total;
    public String credit_use;
    public String email;
    public String isfriend;
    public String gender;
    public String track_num;
    public String username_lock;
    public String cansetpwd;
    public int unDp_num;
    public String canmodifypwd;
    public String favorite;
    public String inviteCode;
    public String invite_url;
    public String new_invite_url;
    public GroupRight groupright;

    /**
     * Returns the member cap from groupright, or 20 when groupright is null; for example, a
     * present groupright whose cap was never set yields 0, not 20.
     */
    public int getMaxMembers() {
        return groupright != null ? groupright.trip_max_member : 20;
    }

    /**
     * Inner, non-static class, so each instance is tied to an enclosing User.
     */
    public class GroupRight implements Serializable {
        public int trip_max_member;  //一个结伴，最大人数限制
    }

}
