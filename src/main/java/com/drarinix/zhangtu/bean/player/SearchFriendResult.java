/*
 * Holds the ContactAdd entries carried in a search response's data.
 */
package com.drarinix.zhangtu.bean.player;

import java.util.ArrayList;

public class SearchFriendResult {
    public ArrayList<ContactAdd> list;
}
