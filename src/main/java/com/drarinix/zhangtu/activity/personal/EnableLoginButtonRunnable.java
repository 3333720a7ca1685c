package com.drarinix.zhangtu.activity.personal;

/**
 * Makes the login button usable again after a failed login; it is meant to be posted to the UI
 * thread.
 */
class EnableLoginButtonRunnable implements Runnable {
    final LoginActivity activity;

    EnableLoginButtonRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.button_login.setSelected(false);
        activity.button_login.setClickable(true);
    }
}
