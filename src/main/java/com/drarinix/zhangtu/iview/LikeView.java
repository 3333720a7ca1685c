package com.drarinix.zhangtu.iview;

/**
 * Screen that offers a like button. The button is disabled while a like request runs.
 */
public interface LikeView {

    /** the like was accepted */
    void onLikeSubmit();

    /** the like request failed */
    void onLikeFailed();

    /** the like button may be used again */
    void onLikeEnabled();
}
