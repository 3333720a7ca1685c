/*
 * Wraps a toast request as a Runnable so it can be posted, for example with runOnUiThread; run
 * hands the stored message and code unchanged to ToastUtil.showByType.
 */
package com.drarinix.zhangtu.activity.setting;

import com.drarinix.zhangtu.utils.ToastUtil;

class ShowToastRunnable implements Runnable {
    final SettingEditAddressActivity activity;
    final String message;
    final int code;

    /*package*/ ShowToastRunnable(SettingEditAddressActivity activity, String message, int code) {
        this.activity = activity;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, code);
    }
}
