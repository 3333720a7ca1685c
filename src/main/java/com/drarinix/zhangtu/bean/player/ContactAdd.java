/*
 * One user entry in add and search lists; avatar starts empty, never null by default.
 */
package com.drarinix.zhangtu.bean.player;

public class ContactAdd {
    public String uid;
    public String username;
    public String avatar = "";
    public int gender;
    public String description;
    public String is_friend;
    public boolean isClick = true;
}
