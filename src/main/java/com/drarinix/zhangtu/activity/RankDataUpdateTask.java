/*
 * Runnable that hands the RankListInfo captured at construction to the rank screen's adapter
 * through setRankList.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.bean.RankListInfo;

class RankDataUpdateTask implements Runnable {
    final RankActivity activity;
    final RankListInfo info;

    RankDataUpdateTask(RankActivity rankActivity, RankListInfo rankListInfo) {
        this.activity = rankActivity;
        this.info = rankListInfo;
    }

    @Override
    public void run() {
        activity.adapter.setRankList(this.info);
    }
}
