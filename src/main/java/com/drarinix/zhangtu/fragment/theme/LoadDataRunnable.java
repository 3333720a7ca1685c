/*
 * Asks the ThemeDetailsFragment presenter to load the topic for the fragment's current themeId;
 * requestDataDelayed posts it with a delay.
 */
package com.drarinix.zhangtu.fragment.theme;

class LoadDataRunnable implements Runnable {
    final ThemeDetailsFragment fragment;

    LoadDataRunnable(ThemeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.loadTopic(fragment.themeId);
    }
}
