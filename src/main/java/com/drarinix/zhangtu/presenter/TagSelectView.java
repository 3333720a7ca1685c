/*
 * View contract with loading toggles and a handler for tag clicks.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.Tag;

public interface TagSelectView {
    void showLoading();

    void onTagClick(Tag tag);

    void hideLoading();
}
