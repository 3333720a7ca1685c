// Stand-in for the AMap search SDK: one planned walk path.
package com.amap.api.services.route;

public class WalkPath extends Path {
    WalkPath(float distance, long duration) {
        super(distance, duration);
    }
}
