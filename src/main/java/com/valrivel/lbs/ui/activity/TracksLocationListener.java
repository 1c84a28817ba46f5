/*
 * Pans the tracks map to each location fix it receives; point-of-interest callbacks have an empty
 * body.
 */
package com.valrivel.lbs.ui.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class TracksLocationListener implements BDLocationListener {
    final TracksActivity activity;

    TracksLocationListener(TracksActivity tracksactivity) {
        this.activity = tracksactivity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdlocation) {
        // A null fix is skipped, so the map stays where it is.
        if (bdlocation != null) {
            // Degrees become integer microdegrees by truncation, e.g. latitude 28.1234567 becomes
            // 28123456.
            GeoPoint geopoint = new GeoPoint((int) (bdlocation.getLatitude() * 1E6D),
                    (int) (bdlocation.getLongitude() * 1E6D));
            activity.mapView.getController().animateTo(geopoint);
        }
    }

    @Override
    public void onReceivePoi(BDLocation bdlocation) {

    }
}
