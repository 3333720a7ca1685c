/*
 * Posted task that makes the fragment's dot view visible; nothing in this task hides it again.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

class PersonalRedDotShower implements Runnable {

    final MainPersonalFragment fragment;

    PersonalRedDotShower(MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dotView.setVisibility(View.VISIBLE);
    }
}
