package com.drarinix.zhangtu.activity;

import android.content.Intent;

/**
 * Base of screens that start other screens through launch. Its subclasses name their setup steps
 * initViews / setListeners, or findViews / bindListeners; both pairs run when the content view is
 * set, between which initData runs.
 */
public abstract class ActivityLauncher extends BaseActivity {

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected void setListener() {
        setListeners();
    }

    protected void initViews() {
        findViews();
    }

    protected void setListeners() {
        bindListeners();
    }

    protected void findViews() {
    }

    protected void bindListeners() {
    }

    /**
     * Starts the screen of the intent; with finishSelf this screen closes behind it.
     */
    public void launch(Intent intent, boolean finishSelf) {
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }
}
