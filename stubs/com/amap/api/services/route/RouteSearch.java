// Stand-in for the AMap search SDK (a map-data server): route planning that answers from the query's end points.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.MapData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK (a map-data server that cannot be reached here): route planning that answers from
 * the query's end points — a path whose length is the great-circle distance times a detour factor and whose time follows
 * from a plain speed for walking, driving or bus — through the listener on the main thread.
 */
public class RouteSearch {
    static final int CODE_OK = 0;
    static final int CODE_INVALID_PARAMS = 1;

    /** Longest walk that is planned, in straight-line metres. */
    private static final double MAX_WALK = 100000;
    private static final double WALK_DETOUR = 1.25, WALK_SPEED = 1.2;
    private static final double DRIVE_DETOUR = 1.3, DRIVE_SPEED = 11.1;
    private static final double BUS_DETOUR = 1.3, BUS_SPEED = 5.5, BUS_WAIT = 300;

    private final Context context;
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
        this.context = context;
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        MapData.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                FromAndTo ft = query == null ? null : query.getFromAndTo();
                if (!valid(ft)) {
                    listener.onWalkRouteSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                double straight = straight(ft.getFrom(), ft.getTo());
                List<WalkPath> paths = new ArrayList<WalkPath>();
                if (straight <= MAX_WALK) {
                    double metres = straight * WALK_DETOUR;
                    paths.add(new WalkPath((float) metres, Math.round(metres / WALK_SPEED)));
                }
                listener.onWalkRouteSearched(new WalkRouteResult(ft.getFrom(), ft.getTo(), paths), CODE_OK);
            }
        });
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        MapData.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                FromAndTo ft = query == null ? null : query.getFromAndTo();
                if (!valid(ft)) {
                    listener.onDriveRouteSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                double straight = 0;
                LatLonPoint last = ft.getFrom();
                if (query.getPassedByPoints() != null) {
                    for (LatLonPoint p : query.getPassedByPoints()) {
                        straight += straight(last, p);
                        last = p;
                    }
                }
                straight += straight(last, ft.getTo());
                double metres = straight * DRIVE_DETOUR;
                List<DrivePath> paths = new ArrayList<DrivePath>();
                paths.add(new DrivePath((float) metres, Math.round(metres / DRIVE_SPEED)));
                listener.onDriveRouteSearched(new DriveRouteResult(ft.getFrom(), ft.getTo(), paths), CODE_OK);
            }
        });
    }

    /** Buses run only within one city: end points in different (or no known) cities get no path. */
    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        MapData.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                FromAndTo ft = query == null ? null : query.getFromAndTo();
                if (!valid(ft)) {
                    listener.onBusRouteSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                MapData.City a = MapData.cityAt(ft.getFrom().getLatitude(), ft.getFrom().getLongitude());
                MapData.City b = MapData.cityAt(ft.getTo().getLatitude(), ft.getTo().getLongitude());
                List<BusPath> paths = new ArrayList<BusPath>();
                if (a != null && a == b) {
                    double metres = straight(ft.getFrom(), ft.getTo()) * BUS_DETOUR;
                    paths.add(new BusPath((float) metres, Math.round(metres / BUS_SPEED + BUS_WAIT)));
                }
                listener.onBusRouteSearched(new BusRouteResult(ft.getFrom(), ft.getTo(), paths), CODE_OK);
            }
        });
    }

    private static boolean valid(FromAndTo ft) {
        return ft != null && ft.getFrom() != null && ft.getTo() != null;
    }

    private static double straight(LatLonPoint a, LatLonPoint b) {
        return MapData.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedBy;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedBy = passedBy;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedBy;
        }

        public List<List<LatLonPoint>> getAvoidpolygons() {
            return avoidPolygons;
        }

        public String getAvoidRoad() {
            return avoidRoad;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public String getCity() {
            return city;
        }

        public int getNightFlag() {
            return nightFlag;
        }
    }
}
