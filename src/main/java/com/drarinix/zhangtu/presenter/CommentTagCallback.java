/*
 * Handles the server reply for scenic comment tags on behalf of ScenicCommentPresenterImpl2, which
 * creates this callback only when no tag JSON is cached in preferences. The loading dialog opens
 * on start. A failed request, a reply that cannot be parsed, an unsuccessful reply or one without
 * tag data closes the dialog with a toast. Usable data goes to the view as the tag list.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.ScenicCommentTagInfo;
import com.drarinix.zhangtu.utils.JsonUtil;

/**
 * internal callback for scenic comment tags.
 */
class CommentTagCallback implements RequestCallback {
    final ScenicCommentPresenterImpl2 presenter;

    CommentTagCallback(ScenicCommentPresenterImpl2 car) {
        this.presenter = car;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.hideLoaddingDialog();
        presenter.view.showToastMessage(presenter.view.getUIContext()
                .getString(R.string.str_net_failed), 2);
    }

    @Override
    public void onSuccess(String json) {
        ScenicCommentTagInfo tagInfo = JsonUtil.fromJson(json, ScenicCommentTagInfo.class);
        if (tagInfo == null || !tagInfo.isSuccess() || tagInfo.data == null ||
                !tagInfo.data.hasData()) {
            presenter.view.hideLoaddingDialog();
            presenter.view.showToastMessage(presenter.view.getUIContext()
                    .getString(R.string.str_data_empty), 3);
            return;
        }

        /** show Data */
        presenter.view.setScenicCommentTag(tagInfo.data.list);
        presenter.view.hideLoaddingDialog();
    }
}
