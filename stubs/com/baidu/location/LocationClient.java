// Stand-in for the Baidu location SDK (a location device): reports fixes taken from system properties zhangtu.location.*.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK (a location device that cannot run here): reports fixes taken from a setting —
 * system properties zhangtu.location.lat / zhangtu.location.lng (and .addr, .province, .city, .citycode, .district,
 * .street, .streetnum for the address), by default the centre of Beijing — once, or every scanSpan ms, on the main thread.
 */
public class LocationClient {
    private static final String PREFIX = "zhangtu.location.";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean firstFix;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = new LocationClientOption(option);
        if (started) {
            handler.removeCallbacks(report);
            handler.post(report);
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (started) return;
        started = true;
        firstFix = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = currentFix();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    private BDLocation currentFix() {
        BDLocation location = new BDLocation();
        location.setLocType(option.isOpenGps() ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        location.setLatitude(number("lat", 39.908722));
        location.setLongitude(number("lng", 116.397499));
        location.setAltitude(number("altitude", 44.0));
        location.setRadius((float) number("radius", option.isOpenGps() ? 10.0 : 40.0));
        location.setSpeed(0f);
        location.setCellChangeFlag(firstFix);
        firstFix = false;
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        if (option.isNeedAddress()) {
            location.setAddress(
                    text("addr", "中国北京市东城区东长安街"),
                    text("country", "中国"),
                    text("province", "北京市"),
                    text("city", "北京市"),
                    text("citycode", "131"),
                    text("district", "东城区"),
                    text("street", "东长安街"),
                    text("streetnum", ""));
        }
        return location;
    }

    private static double number(String key, double fallback) {
        String value = System.getProperty(PREFIX + key);
        if (value != null) {
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException ignored) {
                // an unreadable setting falls back to the default
            }
        }
        return fallback;
    }

    private static String text(String key, String fallback) {
        String value = System.getProperty(PREFIX + key);
        return value != null ? value : fallback;
    }
}
