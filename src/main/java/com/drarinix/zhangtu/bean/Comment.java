/*
 * Paged comment payload: total count, next page number and the list of user comments.
 */
package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

public class Comment {

    public int comment_count;
    public int nextPage;
    public ArrayList<UserComment> list;

}
