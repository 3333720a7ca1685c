// Stand-in for the AMap navigation SDK (a navigation engine): plans walk/drive routes from their end points and emulates guidance.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

/**
 * Stand-in for the AMap navigation SDK (a navigation engine that cannot run here): calculates walk and drive routes from
 * their end points (great-circle length times a detour factor, time from a plain speed) and runs an emulated navigation
 * along them, reporting through the listener on the main thread.
 */
public class AMapNavi {
    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;
    public static final int DrivingDefault = 0;

    /** Error code reported when a route cannot be calculated. */
    private static final int ERROR_NO_ROUTE = 3;
    private static final double MAX_WALK = 100000;
    private static final double WALK_DETOUR = 1.25, WALK_SPEED = 1.2;
    private static final double DRIVE_DETOUR = 1.3, DRIVE_SPEED = 11.1;

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapNaviListener listener;
    private AMapNaviPath path;
    private int emulatorSpeedKmh = 60;
    private boolean navigating;

    private AMapNavi(Context context) {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    static synchronized AMapNavi current() {
        return instance;
    }

    public void setAMapNaviListener(AMapNaviListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AMapNavi.this.listener != null) AMapNavi.this.listener.onInitNaviSuccess();
            }
        });
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        if (from == null || to == null || straight(from, to) > MAX_WALK) {
            reportFailure();
            return false;
        }
        double metres = straight(from, to) * WALK_DETOUR;
        reportPath(new AMapNaviPath(from, to, (int) Math.round(metres), (int) Math.round(metres / WALK_SPEED)));
        return true;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty() || from.get(0) == null || to.get(0) == null) {
            reportFailure();
            return false;
        }
        NaviLatLng start = from.get(0);
        NaviLatLng end = to.get(0);
        double straight = 0;
        NaviLatLng last = start;
        if (wayPoints != null) {
            for (NaviLatLng p : wayPoints) {
                straight += straight(last, p);
                last = p;
            }
        }
        straight += straight(last, end);
        double metres = straight * DRIVE_DETOUR;
        reportPath(new AMapNaviPath(start, end, (int) Math.round(metres), (int) Math.round(metres / DRIVE_SPEED)));
        return true;
    }

    public void setEmulatorNaviSpeed(int kmh) {
        if (kmh > 0) emulatorSpeedKmh = kmh;
    }

    /** Starts guidance along the last calculated route; an emulated run arrives after the route's length at the emulator speed. */
    public boolean startNavi(final int mode) {
        if (path == null) return false;
        stopNavi();
        navigating = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (navigating && listener != null) listener.onStartNavi(mode);
            }
        });
        if (mode == EmulatorNaviMode) {
            long ms = Math.round(path.getAllLength() / (emulatorSpeedKmh / 3.6) * 1000);
            handler.postDelayed(arrival, ms);
        }
        return true;
    }

    public void stopNavi() {
        navigating = false;
        handler.removeCallbacks(arrival);
    }

    public void destroy() {
        stopNavi();
        listener = null;
        path = null;
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
    }

    private final Runnable arrival = new Runnable() {
        @Override
        public void run() {
            if (!navigating) return;
            navigating = false;
            if (listener != null) {
                listener.onEndEmulatorNavi();
                listener.onArriveDestination();
            }
        }
    };

    private void reportPath(AMapNaviPath newPath) {
        path = newPath;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onCalculateRouteSuccess();
            }
        });
    }

    private void reportFailure() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onCalculateRouteFailure(ERROR_NO_ROUTE);
            }
        });
    }

    private static double straight(NaviLatLng a, NaviLatLng b) {
        double p1 = Math.toRadians(a.getLatitude());
        double p2 = Math.toRadians(b.getLatitude());
        double dp = p2 - p1;
        double dl = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
