/*
 * Contract for loading tags and moving them between the selected and unselected lists.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.Tag;

import java.util.ArrayList;

public interface TagSelectPresenter {

    void loadTags();

    void unselectTag(Tag tag);

    ArrayList<Tag> getUnselectedTags();

    ArrayList<Tag> getSelectedTags();

    void selectTag(Tag tag);
}
