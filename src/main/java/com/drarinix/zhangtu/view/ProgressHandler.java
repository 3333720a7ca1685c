/*
 * Animates a DonutProgress toward its target. Each message 1000 steps currentProgress up by one,
 * updates the text, redraws and schedules the next step 10 ms later. The chain stops once the
 * target is reached or the value hits 100.
 */
package com.drarinix.zhangtu.view;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final DonutProgress progress;

    ProgressHandler(DonutProgress donutProgress) {
        progress = donutProgress;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                // Step the progress one unit at a time until the target is reached
                if (progress.currentProgress < progress.targetProgress) {
                    progress.currentProgress++;

                    if (progress.showInteger) {
                        // The text is the integer itself or the value divided by ten, e.g. 37
                        // shows "37" or "3.7".
                        progress.text = progress.currentProgress + "";
                    } else {
                        progress.text = (float) progress.currentProgress / 10.0 + "";
                    }

                    progress.invalidate();
                    // Reaching 100 returns without scheduling another step, even when the target
                    // is higher.
                    if (progress.currentProgress == 100)
                        return;
                    // Pending step messages are removed first so only one chain of steps keeps
                    // running.
                    removeMessages(1000);
                    sendEmptyMessageDelayed(1000, 10);
                }
                break;

            default:
                break;
        }
    }

}
