// Stand-in for the Baidu SDK class MKOfflineMap: offline city data answered from a small table kept
// here. Nothing is fetched; start() runs a simulated download on the main looper, raising the ratio
// and telling the listener (TYPE_DOWNLOAD_UPDATE, cityID) at each step. State is kept for the process.
// The device starts with one city's data held at an older version than the table's: it reports
// update, and removing and starting it downloads the current data.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;

    private static final int STEP_RATIO = 10;
    private static final long STEP_MILLIS = 200;

    /** One leaf city: id, name, size in bytes, centre (BD-09, E6). */
    private static final Object[][] CITIES = {
            {1, "全国基础包", 4120576, 39915000, 116404000, 0},
            {131, "北京市", 89653248, 39915000, 116404000, 0},
            {289, "上海市", 73400320, 31230000, 121473000, 0},
            {158, "长沙市", 28311552, 28228000, 112938000, 25},
            {222, "株洲市", 12058624, 27827000, 113134000, 25},
            {313, "湘潭市", 9961472, 27829000, 112944000, 25},
            {220, "岳阳市", 11010048, 29357000, 113129000, 25},
            {257, "广州市", 60817408, 23129000, 113264000, 19},
            {340, "深圳市", 55574528, 22543000, 114058000, 19},
    };
    /** Provinces grouping the cities whose last column names them. */
    private static final Object[][] PROVINCES = {
            {25, "湖南省"},
            {19, "广东省"},
    };

    private static final Map<Integer, MKOLUpdateElement> STATE = new LinkedHashMap<Integer, MKOLUpdateElement>();
    private static final Map<Integer, Object> TOKENS = new LinkedHashMap<Integer, Object>();
    private static Handler handler;
    private static MKOfflineMapListener listener;

    static {
        MKOLUpdateElement held = element(city(313));
        held.ratio = 100;
        held.status = MKOLUpdateElement.FINISHED;
        held.update = true;
        STATE.put(313, held);
    }

    public boolean init(BMapManager manager, MKOfflineMapListener offlineListener) {
        synchronized (STATE) {
            listener = offlineListener;
        }
        return true;
    }

    public void destroy() {
        synchronized (STATE) {
            listener = null;
        }
    }

    /** All provinces (with childCities) and the cities that stand alone. */
    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        ArrayList<MKOLSearchRecord> list = new ArrayList<MKOLSearchRecord>();
        for (Object[] c : CITIES) {
            if ((Integer) c[5] == 0) {
                list.add(record(c));
            }
        }
        for (Object[] p : PROVINCES) {
            MKOLSearchRecord province = new MKOLSearchRecord();
            province.cityID = (Integer) p[0];
            province.cityName = (String) p[1];
            province.childCities = new ArrayList<MKOLSearchRecord>();
            for (Object[] c : CITIES) {
                if (c[5].equals(p[0])) {
                    province.childCities.add(record(c));
                    province.size += (Integer) c[2];
                }
            }
            list.add(province);
        }
        return list;
    }

    /** Every city started and not removed; null when there is none. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        synchronized (STATE) {
            if (STATE.isEmpty()) {
                return null;
            }
            ArrayList<MKOLUpdateElement> list = new ArrayList<MKOLUpdateElement>();
            for (MKOLUpdateElement e : STATE.values()) {
                list.add(copy(e));
            }
            return list;
        }
    }

    /** The download state of a city, or null when it was never started (or was removed). */
    public MKOLUpdateElement getUpdateInfo(int cityID) {
        synchronized (STATE) {
            MKOLUpdateElement e = STATE.get(cityID);
            return e == null ? null : copy(e);
        }
    }

    /** Starts a city's download (every city of a province); false for an unknown id. */
    public boolean start(int cityID) {
        Object[] c = city(cityID);
        if (c == null) {
            boolean any = false;
            for (Object[] child : CITIES) {
                if (child[5].equals(cityID)) {
                    any |= start((Integer) child[0]);
                }
            }
            return any;
        }
        synchronized (STATE) {
            MKOLUpdateElement e = STATE.get(cityID);
            if (e == null) {
                e = element(c);
                STATE.put(cityID, e);
            }
            if (e.ratio >= 100) {
                return true;
            }
            e.status = MKOLUpdateElement.DOWNLOADING;
        }
        handler().removeCallbacksAndMessages(token(cityID));
        scheduleStep(cityID);
        return true;
    }

    /** Drops a city's data and state; false when it had none. */
    public boolean remove(int cityID) {
        MKOLUpdateElement e;
        synchronized (STATE) {
            e = STATE.remove(cityID);
        }
        handler().removeCallbacksAndMessages(token(cityID));
        return e != null;
    }

    private static void scheduleStep(final int cityID) {
        handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                MKOfflineMapListener target;
                boolean more;
                synchronized (STATE) {
                    MKOLUpdateElement e = STATE.get(cityID);
                    if (e == null || e.status != MKOLUpdateElement.DOWNLOADING) {
                        return;
                    }
                    e.ratio = Math.min(100, e.ratio + STEP_RATIO);
                    more = e.ratio < 100;
                    if (!more) {
                        e.status = MKOLUpdateElement.FINISHED;
                    }
                    target = listener;
                }
                if (more) {
                    scheduleStep(cityID);
                }
                if (target != null) {
                    target.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
                }
            }
        }, token(cityID), android.os.SystemClock.uptimeMillis() + STEP_MILLIS);
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Token that tags a city's pending steps. */
    private static Object token(int cityID) {
        synchronized (TOKENS) {
            Object t = TOKENS.get(cityID);
            if (t == null) {
                t = new Object();
                TOKENS.put(cityID, t);
            }
            return t;
        }
    }

    private static Object[] city(int cityID) {
        for (Object[] c : CITIES) {
            if ((Integer) c[0] == cityID) {
                return c;
            }
        }
        return null;
    }

    /** A city not yet downloaded (ratio 0). */
    private static MKOLUpdateElement element(Object[] c) {
        MKOLUpdateElement e = new MKOLUpdateElement();
        e.cityID = (Integer) c[0];
        e.cityName = (String) c[1];
        e.size = (Integer) c[2];
        e.geoPt = new GeoPoint((Integer) c[3], (Integer) c[4]);
        return e;
    }

    private static MKOLSearchRecord record(Object[] c) {
        MKOLSearchRecord r = new MKOLSearchRecord();
        r.cityID = (Integer) c[0];
        r.cityName = (String) c[1];
        r.size = (Integer) c[2];
        return r;
    }

    private static MKOLUpdateElement copy(MKOLUpdateElement e) {
        MKOLUpdateElement c = new MKOLUpdateElement();
        c.cityID = e.cityID;
        c.cityName = e.cityName;
        c.ratio = e.ratio;
        c.update = e.update;
        c.geoPt = e.geoPt;
        c.status = e.status;
        c.size = e.size;
        return c;
    }
}
