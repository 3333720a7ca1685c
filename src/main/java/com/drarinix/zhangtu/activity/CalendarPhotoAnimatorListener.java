package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * Only b acts. It shows the top bar and hides the bottom bar.
 */
class CalendarPhotoAnimatorListener implements com.a.a.a_2.a_3 {
    final CalendarPhotoActivity activity;

    CalendarPhotoAnimatorListener(CalendarPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.a_2 animation) {
    }

    @Override
    public void b(com.a.a.a_2 animation) {
        this.activity.topBar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the bottom bar's layout space.
        this.activity.bottomBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(com.a.a.a_2 animation) {
    }

    @Override
    public void d(com.a.a.a_2 animation) {
    }
}
