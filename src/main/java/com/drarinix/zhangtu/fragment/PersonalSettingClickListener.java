/*
 * Settings click handler that opens the settings screen through SettingActivity.luanch with the
 * fragment's current activity.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

import com.drarinix.zhangtu.activity.setting.SettingActivity;

class PersonalSettingClickListener implements View.OnClickListener {

    final MainPersonalFragment fragment;

    PersonalSettingClickListener(MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.luanch(fragment.getActivity());
    }
}
