/*
 * Contacts split into two lists of Contact items, add_list and invite_list.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactListData implements DataEntity {

    @SerializedName("add_list")
    public List<Contact> addList;

    @SerializedName("invite_list")
    public List<Contact> inviteList;
}
