/*
 * One entry of Contact.invite_list; avatar starts as an empty string rather than null.
 */
package com.drarinix.zhangtu.bean.player;

public class ContactInvite {
    public String name;
    public String avatar = "";
    public String description;
    public String mobile;
    public String py;
    public String url;
    public String openid;
}
