/*
 * Runnable that switches the personal ViewFlipper to child 2 and tells the scroll container to
 * track that view as its current list.
 */
package com.drarinix.zhangtu.fragment;

class PersonalShowErrorTask implements Runnable{
    final MainPersonalFragment fragment;

    PersonalShowErrorTask(MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.viewFlipper.setDisplayedChild(2);
        fragment.scrollContainer.setCurrentList(fragment.viewFlipper.getCurrentView());
    }
}
