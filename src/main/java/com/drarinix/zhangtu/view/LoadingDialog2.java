/*
 * Shows the loading layout in a dialog that neither an outside touch nor the back key can close,
 * so whoever shows it must dismiss it.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;

import com.drarinix.core.BaseDialog;
import com.drarinix.zhangtu.R;

public class LoadingDialog2 extends BaseDialog {

    public LoadingDialog2(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_loading);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    @Override
    protected void initListeners() {
    }

}
