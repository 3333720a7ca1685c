package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.utils.SearchHistoryUtil;

import java.util.ArrayList;

/**
 * Task to load tags and pick the selected ones.
 */
class TagLoadTask2 implements Runnable {
    final TagPresenterImpl owner;

    TagLoadTask2(TagPresenterImpl presenter) {
        this.owner = presenter;
    }

    @Override
    public void run() {
        // Tags are fetched once and cached in AppContext.tags; later runs reuse the cache.
        if (AppContext.tags == null) {
            AppContext.tags = MapApi.loadTags(owner.view.getUIContext());
        }

        /** clear old data */
        if (owner.selectedTags != null && owner.selectedTags.size() > 0) {
            // Emptied before refilling, so repeated loads do not add the same selections twice.
            owner.selectedTags.clear();
        }

        /** show selected tags */
        ArrayList<String> tags = SearchHistoryUtil.getList();
        if (AppContext.tags != null && AppContext.tags.size() > 0) {
            for (Tag tag : AppContext.tags) {
                // A tag counts as selected when its id is in the search history list.
                if (tags.contains(tag.tag_id)) {
                    owner.selectedTags.add(tag);
                }
            }

            /** notify to refresh ui */
            owner.view.setSelectedData(owner.selectedTags);
        } else {
            // An empty or failed load shows a toast and closes the loading dialog, and
            // setSelectedData is not called.
            owner.view.showToastMessage(owner.view.getUIContext().getString(R.string.str_tag_empty),
                    3);
            owner.view.hideLoaddingDialog();
        }
    }
}
