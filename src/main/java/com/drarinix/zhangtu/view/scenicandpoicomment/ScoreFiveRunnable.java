package com.drarinix.zhangtu.view.scenicandpoicomment;

import com.drarinix.lib.server.zhangtu.bean.ScenicScore;
import com.drarinix.zhangtu.utils.NumberParser;

/**
 * Shows the read-only option5 score on bar five, on the scale twice the star count.
 */
class ScoreFiveRunnable implements Runnable {
    final ScenicScoreView view;
    final ScenicScore score;

    ScoreFiveRunnable(ScenicScoreView view, ScenicScore score) {
        this.view = view;
        this.score = score;
    }

    @Override
    public void run() {
        view.ratingbar_five.setRating(NumberParser.parseFloat(score.option5) / 2.0F);
    }
}
