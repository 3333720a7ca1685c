/*
 * One like entry: its id, address and time, plus the liking user's id, gender, name, avatar and
 * description.
 */
package com.drarinix.zhangtu.bean;

public class Like {


    public String like_id;

    public String like_address;

    public long like_time;

    public String like_uid;

    public int like_user_gender;

    public String like_username;

    public String like_user_avatar;

    public String like_user_des;

}
