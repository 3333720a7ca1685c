/*
 * Runnable that switches the flipper to child 0 and points the scroll container at it.
 * setCurrentList must come after setDisplayedChild so it reads the new view.
 */
package com.drarinix.zhangtu.fragment;

class PersonalShowListTask implements Runnable{
    final MainPersonalFragment fragment;

    PersonalShowListTask(MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.viewFlipper.setDisplayedChild(0);
        fragment.scrollContainer.setCurrentList(fragment.viewFlipper.getCurrentView());
    }
}
