/*
 * Turns the system screen-on and screen-off broadcasts into java.util.Observable notifications
 * whose argument is the action string. One receiver is registered through a Context observer added
 * while none is registered, and is unregistered when a Context observer is deleted; the registered
 * flag keeps these calls paired. Observers that are not Contexts are still notified but never
 * start or stop the receiver.
 */
package com.drarinix.zhangtu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.Observable;
import java.util.Observer;

public class ScreenObserver extends Observable {
    /**
     * One instance is kept so the object passed to unregisterReceiver is the same one that was
     * registered.
     */
    private BroadcastReceiver screenReceiver = new ScreenBroadcastReceiver();
    private boolean registered;
    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        if(observer instanceof Context) {
            registerScreenReceiver((Context) observer);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        if(observer instanceof Context) {
            unregisterScreenReceiver((Context) observer);
        }
    }

    private void registerScreenReceiver(Context context) {
        if(!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON); //亮屏广播
            filter.addAction(Intent.ACTION_SCREEN_OFF); //锁屏广播
            context.registerReceiver(screenReceiver, filter);
            registered = true;
        }
    }

    private void unregisterScreenReceiver(Context context) {
        if(registered) {
            context.unregisterReceiver(screenReceiver);
            registered = false;
        }
    }

    /***屏幕状态广播接收者*/
    public class ScreenBroadcastReceiver extends BroadcastReceiver {
        ScreenObserver observer = ScreenObserver.this;
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("screen", "onReceive:" + action);
            if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
                // Observable.notifyObservers does nothing unless the changed flag is set first,
                // and it clears the flag again after notifying.
                observer.setChanged();
                observer.notifyObservers(action);
            }
        }
    }
}
