/*
 * Carries a RankListInfo from RankListActivity.setData to the UI thread and hands it to the
 * adapter's setRankList there.
 */
package com.drarinix.zhangtu;

import com.drarinix.zhangtu.bean.RankListInfo;

class SetDataTask implements Runnable {
    final RankListActivity activity;
    final RankListInfo info;

    SetDataTask(RankListActivity rankListActivity, RankListInfo info) {
        this.activity = rankListActivity;
        this.info = info;
    }

    @Override
    public void run() {
        activity.adapter.setRankList(info);
    }
}
