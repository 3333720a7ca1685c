package com.drarinix.zhangtu.view.scenicandpoicomment;

import com.drarinix.lib.server.zhangtu.bean.ScenicScore;
import com.drarinix.zhangtu.utils.NumberParser;

/**
 * Shows the read-only option1 score on bar one, on the scale twice the star count.
 */
class ScoreOneRunnable implements Runnable {
    final ScenicScoreView view;
    final ScenicScore score;

    ScoreOneRunnable(ScenicScoreView view, ScenicScore score) {
        this.view = view;
        this.score = score;
    }

    @Override
    public void run() {
        view.ratingbar_one.setRating(NumberParser.parseFloat(score.option1) / 2.0F);
    }
}
