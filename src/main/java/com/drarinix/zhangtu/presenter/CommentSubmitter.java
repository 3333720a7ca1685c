/*
 * Declares the one call a screen uses to submit a comment with its target and mentions.
 */
package com.drarinix.zhangtu.presenter;

public interface CommentSubmitter {
	public void submitComment(String gid, int entity_type, String content, String atGuys);
}
