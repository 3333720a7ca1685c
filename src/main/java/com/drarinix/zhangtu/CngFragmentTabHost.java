package com.drarinix.zhangtu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * The main screen's tab host: one fragment per tab, shown in the content container given to
 * setup. A tab change hides the other tabs' fragments instead of detaching them, so each tab keeps
 * its views and state and hears onHiddenChanged when it is shown or left.
 */
public class CngFragmentTabHost extends FragmentTabHost {

    private Context context;
    private FragmentManager manager;
    private int containerId;
    private final HashMap<String, Class<?>> classes = new HashMap<>();
    private final HashMap<String, Bundle> args = new HashMap<>();

    public CngFragmentTabHost(Context context) {
        super(context);
    }

    public CngFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        classes.put(tabSpec.getTag(), clss);
        this.args.put(tabSpec.getTag(), args);
        // Not handed to FragmentTabHost: attached again (a recreated screen), it would detach the
        // other tabs' restored fragments, and each would be made again when shown.
        addTab(tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(context);
            }
        }));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onTabChanged(getCurrentTabTag());
    }

    @Override
    public void onTabChanged(String tabId) {
        // Until the host is attached; onAttachedToWindow then sets up the current tab.
        if (!ViewCompat.isAttachedToWindow(this)) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        for (String tag : classes.keySet()) {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null && !tag.equals(tabId) && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
        Fragment fragment = manager.findFragmentByTag(tabId);
        if (fragment == null) {
            ft.add(containerId, Fragment.instantiate(context, classes.get(tabId).getName(), args.get(tabId)), tabId);
        } else {
            if (fragment.isDetached()) {
                ft.attach(fragment);
            }
            ft.show(fragment);
        }
        ft.commit();
        manager.executePendingTransactions();
    }
}
