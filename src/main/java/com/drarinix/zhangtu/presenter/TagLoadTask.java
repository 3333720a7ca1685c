/*
 * Runs on the worker thread that TagSelectPresenterImpl.loadTags starts. Tags load only once into
 * the shared AppContext.tags. Each tag is then split between the presenter's selected and
 * unselected lists, and both lists are handed to the view.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.utils.SearchHistoryUtil;

import java.util.ArrayList;

class TagLoadTask implements Runnable {
    final TagSelectPresenterImpl presenter;


    TagLoadTask(TagSelectPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (AppContext.tags == null) {
            AppContext.tags = MapApi.loadTags(presenter.view.getContext());
        }
        // tags whose ids are stored are shown as selected
        ArrayList<String> ids = SearchHistoryUtil.getList();
        // A null or empty tag list shows the empty-tags toast and hides the dialog instead.
        if (AppContext.tags != null && AppContext.tags.size() > 0) {
            for (Tag tag : AppContext.tags) {
                if (ids.contains(tag.tag_id)) {
                    presenter.selectedTags.add(tag);
                } else {
                    presenter.unselectedTags.add(tag);
                }
            }
            presenter.view.setSelectedData(presenter.selectedTags);
            presenter.view.setSelectData(presenter.unselectedTags);

        } else {
            presenter.view.showToaseMessage(presenter.view.getContext().getString(R.string.str_tag_empty));
            presenter.view.hideLoaddingDialog();
        }
    }
}
