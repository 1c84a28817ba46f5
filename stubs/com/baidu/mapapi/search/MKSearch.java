// Stand-in for the Baidu SDK class MKSearch. reverseGeocode answers from a small table of places kept
// here: the places within 3 km of the point, nearest first, go to the listener on the main looper
// (error 0). Nothing is fetched.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MKSearch {
    private static final double RADIUS_METRES = 3000;

    /** Name, address, latitude and longitude (BD-09, degrees). */
    private static final Object[][] PLACES = {
            {"五一广场", "长沙市芙蓉区五一大道", 28.196, 112.983},
            {"长沙火车站", "长沙市芙蓉区车站北路", 28.199, 113.014},
            {"湖南省博物馆", "长沙市开福区东风路50号", 28.213, 113.000},
            {"橘子洲", "长沙市岳麓区橘子洲", 28.188, 112.962},
            {"岳麓山", "长沙市岳麓区登高路", 28.186, 112.938},
            {"湖南大学", "长沙市岳麓区麓山南路", 28.182, 112.944},
            {"湖南省人民政府", "长沙市天心区韶山北路1号", 28.118, 112.991},
            {"天安门", "北京市东城区长安街", 39.915, 116.404},
    };

    private BMapManager manager;
    private MKSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.manager = manager;
        this.listener = listener;
        return listener != null;
    }

    /** 0 when the answer will be sent to the listener, -1 without a listener or point. */
    public int reverseGeocode(final GeoPoint point) {
        if (listener == null || point == null) {
            return -1;
        }
        final MKSearchListener target = listener;
        final MKAddrInfo info = new MKAddrInfo();
        info.type = MKAddrInfo.MK_REVERSEGEOCODE;
        info.geoPt = point;
        info.poiList = new ArrayList<MKPoiInfo>();
        final double lat = point.getLatitudeE6() / 1e6;
        final double lon = point.getLongitudeE6() / 1e6;
        // The SDK sends this request to Baidu's online service; here the eight PLACES rows are the
        // whole world, so a point more than 3 km from all of them still gets error 0, with an
        // empty poiList and a null strAddr.
        for (Object[] place : PLACES) {
            if (distance(lat, lon, (Double) place[2], (Double) place[3]) <= RADIUS_METRES) {
                MKPoiInfo poi = new MKPoiInfo();
                poi.name = (String) place[0];
                poi.address = (String) place[1];
                poi.pt = new GeoPoint((int) ((Double) place[2] * 1e6), (int) ((Double) place[3] * 1e6));
                info.poiList.add(poi);
            }
        }
        Collections.sort(info.poiList, new Comparator<MKPoiInfo>() {
            @Override
            public int compare(MKPoiInfo a, MKPoiInfo b) {
                return Double.compare(distance(lat, lon, a.pt.getLatitudeE6() / 1e6, a.pt.getLongitudeE6() / 1e6),
                        distance(lat, lon, b.pt.getLatitudeE6() / 1e6, b.pt.getLongitudeE6() / 1e6));
            }
        });
        if (!info.poiList.isEmpty()) {
            info.strAddr = info.poiList.get(0).address;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetAddrResult(info, 0);
            }
        });
        return 0;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r1 = Math.toRadians(lat1);
        double r2 = Math.toRadians(lat2);
        double dLat = r2 - r1;
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(r1) * Math.cos(r2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
