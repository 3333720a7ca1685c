package com.drarinix.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarinix.zhangtu.AppContext;

/**
 * An activity that hosts its screens as fragments in its content area. A fragment is tagged with
 * its class name, so a host finds it again with findFragmentByTag(cls.getName()).
 */
public abstract class BaseActivity extends AbsActivity {

    /** ADD puts the new fragment over the current one (hidden), REPLACE swaps them. */
    public enum OP {
        ADD, REPLACE
    }

    public void naviToFragment(Fragment from, Class<?> cls) {
        naviToFragment(from, cls, null);
    }

    /** The first fragment of a host (from == null) is not put on the back stack. */
    public void naviToFragment(Fragment from, Class<?> cls, Bundle args) {
        naviToFragment(from, cls, args, OP.ADD, from != null);
    }

    public void naviToFragment(Fragment from, Class<?> cls, Bundle args, OP op, boolean add2Stack) {
        showFragment(from, cls, args, op, add2Stack, false);
    }

    /**
     * needLogin: a user who is not logged in is sent to the login screen instead. needFinish: the
     * fragment navigated from is removed.
     */
    public void naviToFragment(Fragment from, Class<?> cls, Bundle args, OP op, boolean needLogin, boolean needFinish) {
        if (needLogin && !AppContext.isLogin()) {
            AppContext.launchLogin(this);
            return;
        }
        showFragment(from, cls, args, op, true, needFinish);
    }

    private void showFragment(Fragment from, Class<?> cls, Bundle args, OP op, boolean add2Stack, boolean removeFrom) {
        String tag = cls.getName();
        Fragment fragment = Fragment.instantiate(this, tag, args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (op == OP.REPLACE) {
            ft.replace(android.R.id.content, fragment, tag);
        } else {
            if (from != null) {
                if (removeFrom) {
                    ft.remove(from);
                } else {
                    ft.hide(from);
                }
            }
            ft.add(android.R.id.content, fragment, tag);
        }
        if (add2Stack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    public void showInputMethod(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
