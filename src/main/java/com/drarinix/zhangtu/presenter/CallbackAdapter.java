/*
 * Empty lifecycle hooks, so a subclass overrides only the stages it needs and inherits no-ops for
 * the rest.
 */
package com.drarinix.zhangtu.presenter;

public abstract class CallbackAdapter {
    public void onCreate() {

    }
    public void onStart() {

    }
    public void onStop() {

    }
    public void onPause() {

    }
    public void onResume() {

    }
    public void onDestroy() {

    }
}
