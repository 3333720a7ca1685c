/*
 * Groups users to add and contacts to invite; hasData looks only at invite_list and ignores
 * add_list.
 */
package com.drarinix.zhangtu.bean.player;

import java.util.ArrayList;

public class Contact {
    public ArrayList<ContactAdd> add_list;
    public ArrayList<ContactInvite> invite_list;

    public boolean hasData() {
        return invite_list != null && invite_list.size() > 0;
    }
}
