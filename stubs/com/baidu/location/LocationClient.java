// Stand-in for the Baidu SDK class LocationClient. There is no positioning: once started, the client
// reports one fix to its listeners on the main looper, and again on each requestLocation().
// The fix comes from the system property "standin.location" ("lat,lon" in degrees, taken as given
// in the coordinate type asked for), else from a default point in Changsha.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    static final String LOCATION_PROPERTY = "standin.location";
    private static final double DEFAULT_LATITUDE = 28.228209;
    private static final double DEFAULT_LONGITUDE = 112.938814;

    /** Last fix reported by any client in this process. */
    private static BDLocation lastKnown;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readFix();
            synchronized (LocationClient.class) {
                lastKnown = location;
            }
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /** The last fix reported in this process, or null before any. */
    public BDLocation getLastKnownLocation() {
        synchronized (LocationClient.class) {
            return lastKnown;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    /** 0 when a fix will be reported, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.removeCallbacks(report);
        handler.post(report);
        return 0;
    }

    private BDLocation readFix() {
        double lat = DEFAULT_LATITUDE;
        double lon = DEFAULT_LONGITUDE;
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting != null) {
            String[] parts = setting.split(",");
            if (parts.length == 2) {
                try {
                    double la = Double.parseDouble(parts[0].trim());
                    double lo = Double.parseDouble(parts[1].trim());
                    lat = la;
                    lon = lo;
                } catch (NumberFormatException e) {
                    // a malformed setting falls back to the default point
                }
            }
        }
        return new BDLocation(lat, lon, option.coorType);
    }
}
