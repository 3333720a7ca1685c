/*
 * Implemented by anything that can report the current trip's name.
 */
package com.drarinix.zhangtu.fragment.trip;

public interface TripNameProvider {
    String getTripName();
}
