/*
 * Runnable that applies one PageState to both the grid and the list recycler views of the personal
 * tab. Each view is checked for null on its own, so one can be updated while the other is absent.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.pageview.PageState;

class PersonalStateTask implements Runnable{
    final MainPersonalFragment fragment;
    final PageState state;

    PersonalStateTask(MainPersonalFragment fragment, PageState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        if(fragment.gridRecycler != null)
        {
            fragment.gridRecycler.setState(state);
        }
        if(fragment.listRecycler != null){
            fragment.listRecycler.setState(state);
        }
    }
}
