package com.drarinix.zhangtu.view.scenicandpoicomment;

import com.drarinix.lib.server.zhangtu.bean.ScenicScore;
import com.drarinix.zhangtu.utils.NumberParser;

/**
 * Shows the read-only option3 score on bar three, on the scale twice the star count.
 */
class ScoreThreeRunnable implements Runnable {
    final ScenicScoreView view;
    final ScenicScore score;

    ScoreThreeRunnable(ScenicScoreView view, ScenicScore score) {
        this.view = view;
        this.score = score;
    }

    @Override
    public void run() {
        view.ratingbar_three.setRating(NumberParser.parseFloat(score.option3) / 2.0F);
    }
}
