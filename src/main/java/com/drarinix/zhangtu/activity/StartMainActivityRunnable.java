/*
 * Lets SplashActivity's startMainActivity be posted or delayed as a Runnable.
 */
package com.drarinix.zhangtu.activity;

class StartMainActivityRunnable implements Runnable {
    final SplashActivity activity;

    StartMainActivityRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startMainActivity();
    }
}
