/*
 * Serializable comment record with author details, time, like count, reply target, an optional
 * place reference, tags and pictures.
 */
package com.drarinix.zhangtu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserComment implements Serializable {
	public ArrayList<CommentTag> comment_tag;
	public String comment_id;
	public String comment_uid;
	public String comment_username;
	public String comment_user_title;
	public String comment_user_identity;
	public String comment_avatar;
	public int comment_gender;
	public String comment_msg;
	public long comment_time;
	public String comment_address;
	public int comment_like;
	public String reply_uid;
	public String reply_username;
	public Relation_poi relation_poi;
	public ArrayList<Pic> pics;

	/**
	 * Non-static inner class, so serializing it also writes its enclosing UserComment.
	 */
	public class Relation_poi implements Serializable {
		public String poi_id;
		public String poi_name;
	}
	
}
