/*
 * Keeps two tag lists for a TagSelectView and mirrors the selection into SearchHistoryUtil's
 * stored ids. loadTags fills the lists on a TagLoadTask thread. selectTag and unselectTag move a
 * tag between the lists, update the storage and push both lists to the view.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.utils.SearchHistoryUtil;
import com.drarinix.zhangtu.contract.TagSelectView;

import java.util.ArrayList;

public class TagSelectPresenterImpl implements TagSelectPresenter {

    TagSelectView view;
    ArrayList<Tag> unselectedTags;
    ArrayList<Tag> selectedTags;

    public TagSelectPresenterImpl(TagSelectView view) {
        this.view = view;
        unselectedTags = new ArrayList<>();
        selectedTags = new ArrayList<>();
    }

    @Override
    public void loadTags() {
        view.showLoaddingDialog();
        new Thread(new TagLoadTask(this)).start();
    }

    @Override
    public void unselectTag(Tag tag) {
        SearchHistoryUtil.remove(tag.tag_id);
        // contains and remove go by Tag equality; the add below runs whether or not the tag was
        // found.
        if(selectedTags.contains(tag)) {
            selectedTags.remove(tag);
        }
        unselectedTags.add(tag);
        view.setSelectedData(selectedTags);
        view.setSelectData(unselectedTags);
    }

    @Override
    public void selectTag(Tag tag) {
        SearchHistoryUtil.add(tag.tag_id);
        if(unselectedTags.contains(tag)) {
            unselectedTags.remove(tag);
        }
        selectedTags.add(tag);
        view.setSelectedData(selectedTags);
        view.setSelectData(unselectedTags);

    }

    @Override
    public ArrayList<Tag> getUnselectedTags() {
        // Returns the live list the presenter mutates, not a copy.
        return unselectedTags;
    }

    @Override
    public ArrayList<Tag> getSelectedTags() {
        return selectedTags;
    }
}
