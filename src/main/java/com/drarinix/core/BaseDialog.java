package com.drarinix.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog base class: setting the content view runs the subclass's set-up hooks on it, in this
 * order: configuration, views, data, listeners. Each hook has several names in the subclasses;
 * every one is called, and those not overridden do nothing.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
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

    /**
     * Sizes the dialog's window: for each of width and height, 1 fills the screen, 0 fits the
     * content, and any other value is a size in pixels.
     */
    public void setWindowLayout(int width, int height) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(toLayoutSize(width), toLayoutSize(height));
        }
    }

    private static int toLayoutSize(int value) {
        if (value == 1) {
            return WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (value == 0) {
            return WindowManager.LayoutParams.WRAP_CONTENT;
        }
        return value;
    }

    private void onContentViewSet() {
        initConfig();
        initDialog();
        bindViews();
        initView();
        initViews();
        initData();
        setListener();
        initListener();
        initListeners();
        bindEvents();
    }

    protected void initConfig() {
    }

    protected void initDialog() {
    }

    protected void bindViews() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void bindEvents() {
    }
}
