/*
 * Host activity that shows the player main fragment full screen and lets other code mark that
 * fragment as needing a refresh. The fragment is added once, with its class name as tag, and
 * refreshPlayer finds it again by that same tag.
 */
package com.drarinix.zhangtu.activity.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.fragment.player.PlayerMainFragment;

public class PlayerMainActivity extends BaseBackActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PlayerMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = PlayerMainFragment.instantiate(this,
                    PlayerMainFragment.class.getName());
            fm.beginTransaction().add(android.R.id.content, fragment, PlayerMainFragment.class.getName())
                    .commit();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    public void refreshPlayer() {
        PlayerMainFragment fragment = (PlayerMainFragment) getSupportFragmentManager()
                .findFragmentByTag(PlayerMainFragment.class.getName());
        // The flag is set only when the fragment is found; otherwise the call does nothing.
        if (fragment != null) {
            fragment.setNeedsRefresh(true);
        }
    }

}
