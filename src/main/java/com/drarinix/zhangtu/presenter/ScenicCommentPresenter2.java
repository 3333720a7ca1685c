package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.PicUri;
import com.drarinix.zhangtu.bean.ScenicCommentRequestData;

import java.util.List;

/**
 * Scenic comment related presenter.
 */
public interface ScenicCommentPresenter2 {
    /** submit comment related data to server */
    public void submitComment(ScenicCommentRequestData commentData, List<PicUri> photoList);

    /** load comment tags */
    public void loadCommentTags();
}
