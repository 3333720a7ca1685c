/*
 * A Thread that runs the given Runnable and keeps a reference to the comment fragment.
 */
package com.drarinix.zhangtu.fragment.publish;

class CommentThread extends Thread {
    final PublishCommentFragment fragment;

    CommentThread(PublishCommentFragment fragment, Runnable runnable) {
        super(runnable);
        this.fragment = fragment;
    }
}
