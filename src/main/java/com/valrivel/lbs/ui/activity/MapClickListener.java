/*
 * Treats a single map tap in CustomCycleAreaActivity as the new area center. It stores the point,
 * starts a reverse-geocode lookup for a place name and redraws the circle at the current radius,
 * while double and long taps do nothing.
 */
package com.valrivel.lbs.ui.activity;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class MapClickListener implements MKMapTouchListener
{
    final CustomCycleAreaActivity activity;

    MapClickListener(CustomCycleAreaActivity customcycleareaactivity)
    {
        activity = customcycleareaactivity;
    }

    public void onMapClick(GeoPoint geopoint)
    {
        activity.centerPoint = geopoint;
        // Saving and the radius (locked in add mode) are enabled here, once a center has been picked.
        activity.rightButton.setEnabled(true);
        activity.seekBar.setEnabled(true);
        MKSearch mksearch = activity.search;
        GeoPoint geopoint1 = activity.centerPoint;
        // reverseGeocode gets the point that was just stored, so the name lookup and the circle
        // use the same center.
        mksearch.reverseGeocode(geopoint1);
        activity.drawCircle(activity.getRadius());
    }

    public void onMapDoubleClick(GeoPoint geopoint)
    {
    }

    public void onMapLongClick(GeoPoint geopoint)
    {
    }
}
