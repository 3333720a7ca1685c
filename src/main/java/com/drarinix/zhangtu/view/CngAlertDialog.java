/*
 * Alert dialog whose message text, ok and cancel buttons and divider are assigned by ButterKnife
 * in bindViews; its listener and view setup hooks do nothing.
 */
package com.drarinix.zhangtu.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.core.BaseDialog;
import com.drarinix.zhangtu.R;

public class CngAlertDialog extends BaseDialog {

    @BindView(R.id.btn_dialog_cancel)
    Button mBtnCancel;

    @BindView(R.id.btn_dialog_ok)
    Button mBtnOk;

    @BindView(R.id.divider)
    View mDivider;

    @BindView(R.id.txt_message)
    TextView mTxtMessage;

    @Override
    protected void initListeners() {

    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * Protected, so instances come only from subclasses or this package; null and 0 are passed
     * straight to BaseDialog.
     */
    protected CngAlertDialog() {
        super(null, 0);
    }

}
