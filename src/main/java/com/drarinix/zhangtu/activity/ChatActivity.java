/*
 * Hosts a ChatFragment as the entire content of the activity; the hook methods are left empty
 * because the fragment builds its own views and data.
 */
package com.drarinix.zhangtu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarinix.zhangtu.fragment.chat.ChatFragment;

public class ChatActivity extends ActivityLauncher {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the fragment it
        // already holds, and adding again would stack a second copy.
        if(savedInstanceState == null){
            Fragment fragment = Fragment.instantiate(this, ChatFragment.class.getName(),null);
            // The tag is the simple class name, so the fragment can later be found with
            // findFragmentByTag("ChatFragment").
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,fragment,fragment.getClass().getSimpleName()).commit();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {

    }
}
