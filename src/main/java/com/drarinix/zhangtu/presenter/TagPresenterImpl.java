/*
 * Loads tags and tracks the selected ones for a TagView. loadTags shows the loading dialog and
 * runs TagLoadTask2 on a new thread, which fills selectedTags and calls the view from that thread.
 * deselectTag removes a tag from the search history and from selectedTags, then gives the view the
 * updated list.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.contract.TagView;
import com.drarinix.zhangtu.utils.SearchHistoryUtil;

import java.util.ArrayList;

/**
 * A presenter to load tags.
 */
public class TagPresenterImpl implements TagPresenter {
    TagView view;
    ArrayList<Tag> selectedTags = new ArrayList<>();

    public TagPresenterImpl(TagView view) {
        this.view = view;
    }

    @Override
    public void loadTags() {
        view.showLoaddingDialog();
        new Thread(new TagLoadTask2(this)).start();
    }

    @Override
    public void deselectTag(Tag tag) {
        /** remove tag from history */
        SearchHistoryUtil.remove(tag.tag_id);

        /** refresh ui */
        if (selectedTags.contains(tag)) {
            selectedTags.remove(tag);
        }
        view.setSelectedData(selectedTags);
    }
}
