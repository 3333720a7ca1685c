/*
 * Contact entry with string ids and flags. avatar starts as an empty string and isClick as true,
 * and each keeps that value unless the JSON supplies it.
 */
package com.drarinix.lib.server.zhangtu.bean;

public class Contact {

    public String avatar = "";
    public String username;
    public String mobile;
    public String name;
    public String description;
    public String py;


    public String is_friend;
    public String uid;
    public String url;
    public String openid;

    /**
     * 性别
     */
    public int gender;
    public boolean isClick = true;

}
