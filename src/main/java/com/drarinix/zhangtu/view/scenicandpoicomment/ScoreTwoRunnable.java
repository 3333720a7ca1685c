package com.drarinix.zhangtu.view.scenicandpoicomment;

import com.drarinix.lib.server.zhangtu.bean.ScenicScore;
import com.drarinix.zhangtu.utils.NumberParser;

/**
 * Shows the read-only option2 score on bar two, on the scale twice the star count.
 */
class ScoreTwoRunnable implements Runnable {
    final ScenicScoreView view;
    final ScenicScore score;

    ScoreTwoRunnable(ScenicScoreView view, ScenicScore score) {
        this.view = view;
        this.score = score;
    }

    @Override
    public void run() {
        view.ratingbar_two.setRating(NumberParser.parseFloat(score.option2) / 2.0F);
    }
}
