/*
 * Listener for a Sina invite post from shareToSina: every outcome closes the loading dialog, and
 * only a result reported for SINA marks the row at position as invited.
 */
package com.drarinix.zhangtu.presenter;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SinaShareCallback implements UMShareListener {
    final ContactPagePresenter presenter;
    final int position;
    SinaShareCallback(ContactPagePresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        presenter.view.hideLoaddingDialog();
        if (platform == SHARE_MEDIA.SINA) {
            presenter.view.inviteSinaSuccessViewState(position);
        }
    }

    /**
     * Errors and cancels leave the row's state untouched.
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        presenter.view.hideLoaddingDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        presenter.view.hideLoaddingDialog();
    }
}
