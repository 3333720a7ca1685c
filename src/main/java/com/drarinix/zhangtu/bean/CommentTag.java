/*
 * Comment tag pairing an identifier with its display name, both as strings.
 */
package com.drarinix.zhangtu.bean;

public class CommentTag {

    public String tag_id;
    public String tag_name;

}
