/*
 * Makes Observable.setChanged public, so outside callers can flag a change before notifyObservers.
 */
package com.drarinix.zhangtu.activity.trip;

import java.util.Observable;

public class TripObservable extends Observable {

    @Override
    public void setChanged() {
        super.setChanged();
    }
}
