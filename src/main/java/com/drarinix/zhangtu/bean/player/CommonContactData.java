/*
 * Mutable row model for one contact entry; itemType starts at 0, while isShowLine and isClick
 * start true unless changed.
 */
package com.drarinix.zhangtu.bean.player;

public class CommonContactData {
    public int itemType = 0;
    public String uid;
    public String name;
    public String avatar;
    public String description;
    public int gender;
    public String mobile;
    public String py;
    public String url;
    public String openid;
    public String is_friend;
    public boolean isShowLine = true;
    public boolean isClick = true;
}
