/*
 * A contact's display name paired with a phone number string.
 */
package com.drarinix.zhangtu.bean;

public class Mobile {
    public String name;
    public String mobile;
}
