// Stand-in for the AMap search SDK: one planned drive path.
package com.amap.api.services.route;

public class DrivePath extends Path {
    DrivePath(float distance, long duration) {
        super(distance, duration);
    }
}
