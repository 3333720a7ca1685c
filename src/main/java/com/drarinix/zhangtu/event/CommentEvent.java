package com.drarinix.zhangtu.event;

/**
 * Posted on RxBus when a comment changes. With a comment id only that comment's row is redrawn,
 * from the data the list already holds; without one the comment lists reload.
 */
public class CommentEvent {

    public final String commentId;

    public CommentEvent(String commentId) {
        this.commentId = commentId;
    }
}
