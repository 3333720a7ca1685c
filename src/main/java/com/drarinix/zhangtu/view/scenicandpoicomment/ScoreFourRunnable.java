package com.drarinix.zhangtu.view.scenicandpoicomment;

import com.drarinix.lib.server.zhangtu.bean.ScenicScore;
import com.drarinix.zhangtu.utils.NumberParser;

/**
 * Shows the read-only option4 score on bar four, on the scale twice the star count.
 */
class ScoreFourRunnable implements Runnable {
    final ScenicScoreView view;
    final ScenicScore score;

    ScoreFourRunnable(ScenicScoreView view, ScenicScore score) {
        this.view = view;
        this.score = score;
    }

    @Override
    public void run() {
        view.ratingbar_four.setRating(NumberParser.parseFloat(score.option4) / 2.0F);
    }
}
