/*
 * Holds one contact's display and identity fields, with itemType starting at 0 and isShowLine and
 * isClick starting true.
 */
package com.drarinix.zhangtu.bean;

public class CommonContactData {
    public String name;
    public String description;
    public String avatar;
    public int gender;
    public String url;
    public String uid;
    public String openid;
    public int itemType = 0;
    public boolean isShowLine = true;
    public boolean isClick = true;
    public String py;
    public String mobile;
}
