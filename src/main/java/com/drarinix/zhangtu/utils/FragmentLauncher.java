package com.drarinix.zhangtu.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Puts a screen's fragment into its container, tagged with the fragment's class name. Nothing is
 * done when the activity is recreated, since the fragment manager restores the fragment itself.
 */
public class FragmentLauncher {

    /** Replaces whatever the container holds. */
    public static Fragment showFragment(FragmentActivity activity, int containerId, Class<? extends Fragment> cls, Bundle args) {
        String tag = cls.getName();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(activity, tag, args);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment, tag)
                    .commitAllowingStateLoss();
        }
        return fragment;
    }

    /** Adds the fragment on top of what the container holds. */
    public static Fragment addFragment(FragmentActivity activity, int containerId, Class<? extends Fragment> cls, Bundle args) {
        String tag = cls.getName();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(activity, tag, args);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(containerId, fragment, tag)
                    .commitAllowingStateLoss();
        }
        return fragment;
    }
}
