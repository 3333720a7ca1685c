/*
 * Handles a click on a month radio button: it animates the month bar, then sets the sort type and
 * tab, and then starts a new request.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;
import android.widget.RadioButton;

class BestMonthRadioClickListener implements View.OnClickListener {

    final BestMonthFragment fragment;

    BestMonthRadioClickListener(BestMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.animateMonthBar(false, true);

        // The tag must hold an Integer; adding one gives the sort value, so tag 4 sends 5.
        int selectMonthNum = (int) ((RadioButton) v).getTag() + 1;

        fragment.presenter.setSortType(selectMonthNum);
        fragment.presenter.setSelectedTab(1);
        fragment.presenter.requestLocation();
    }
}
