/*
 * Shows the stored message as a short Android toast using the filter activity's context.
 */
package com.drarinix.zhangtu.activity;

import android.widget.Toast;

class PoiFilterToastRunnable implements Runnable {

    final PoiFilter2Activity activity;
    final String message;

    PoiFilterToastRunnable(PoiFilter2Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // The length is fixed at LENGTH_SHORT; callers choose only the text.
        Toast.makeText(this.activity.context, this.message, Toast.LENGTH_SHORT).show();
    }
}
