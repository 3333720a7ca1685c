/*
 * Single-method callback for reacting to a trip save.
 */
package com.drarinix.zhangtu.fragment.trip;

public interface TripSaveListener {
    void onSave();
}
