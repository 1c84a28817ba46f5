/*
 * Baidu location callback that moves the activity's map to each location fix it receives;
 * point-of-interest callbacks are ignored.
 */
package com.valrivel.lbs.ui.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class LbsLocationListener implements BDLocationListener {
    final LbsActivity activity;

    LbsLocationListener(LbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is skipped, and the map stays where it is.
        if (location != null) {
            Log.d("debug", "LastKnownLocation: "
                    + activity.locationClient.getLastKnownLocation());
            // GeoPoint takes microdegrees, so the degrees are multiplied by one million and
            // truncated: latitude 28.1234567 becomes 28123456.
            GeoPoint point = new GeoPoint(
                    (int) (location.getLatitude() * 1e6),
                    (int) (location.getLongitude() * 1e6));
            MapController mapController = activity.mapView.getController();
            mapController.animateTo(point);
        }
    }

    @Override
    public void onReceivePoi(BDLocation poiLocation) {
    }
}
