/*
 * Success handler for the rank request: it always hides the loading dialog and passes the result
 * to the view only when it is non-null and successful; otherwise the view is left unchanged.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.RankListInfo;

class RankListHandler implements rx.functions.Action1<RankListInfo> {

    final RecordListPresenter presenter;

    RankListHandler(RecordListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(RankListInfo rankListInfo) {
        presenter.view.hideLoaddingDialog();
        if (rankListInfo != null && rankListInfo.isSuccess()) {
            presenter.view.setData(rankListInfo);
        }
    }

}
