/*
 * One page of liking users, their total count and the next page number.
 */
package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

public class Likes {
    public ArrayList<Like> list;
    public int like_count;
    public int nextPage; // 下一页的页码

}
