/*
 * Moves the map in CustomCycleAreaActivity to each location fix that the Baidu location client
 * reports. POI callbacks are ignored.
 */
package com.valrivel.lbs.ui.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class CurrentLocationListener implements BDLocationListener
{
    public void onReceiveLocation(BDLocation bdlocation)
    {
        if(bdlocation == null)
            return;
        // GeoPoint takes microdegrees, so a latitude of 28.5 becomes 28500000; the int cast drops
        // any fraction left over.
        GeoPoint geopoint = new GeoPoint((int)(bdlocation.getLatitude() * 1000000D), (int)(bdlocation.getLongitude() * 1000000D));
        activity.mapView.getController().animateTo(geopoint);
    }

    public void onReceivePoi(BDLocation bdlocation)
    {
    }

    final CustomCycleAreaActivity activity;

    CurrentLocationListener(CustomCycleAreaActivity customcycleareaactivity)
    {
        activity = customcycleareaactivity;
    }
}
