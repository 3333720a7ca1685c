package com.drarinix.core;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Activity base class: setting the content view runs initView, initData and setListener on it, in
 * that order, as AbsFragment and AbsPopupWindow do for theirs.
 */
public abstract class AbsActivity extends FragmentActivity {

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    /** Whether this is the app's main page, the one the other screens return to. */
    protected boolean isMainPage() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onContentViewSet();
    }

    private void onContentViewSet() {
        initView();
        initData();
        setListener();
    }
}
