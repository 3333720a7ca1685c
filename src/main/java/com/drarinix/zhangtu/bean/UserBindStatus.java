/*
 * Plain holder of three string fields for a user's bind status.
 */
package com.drarinix.zhangtu.bean;

public class UserBindStatus {
    public String qq;
    public String wx;
    public String wb;
}
