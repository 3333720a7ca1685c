package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.Tag;

/**
 * A interface to load and deselect tags.
 */
public interface TagPresenter {
    /**
     * Load tags
     */
    public void loadTags();

    /** De-select tags */
    public void deselectTag(Tag tag);
}
