/*
 * The contact list is initialised empty, so a new instance has no null list.
 */
package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

public class MobilesInfo {
    public ArrayList<Mobile> ps = new ArrayList<>();
}
