/*
 * Map overlay holding one track segment's points. Tapping a point puts its snippet in the popup as
 * the time and shows the popup at that point, while a tap on the map hides it.
 */
package com.valrivel.lbs.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class TrackOverlay extends ItemizedOverlay {
    View infoView;
    final TracksActivity activity;

    public TrackOverlay(TracksActivity tracksactivity, Drawable drawable, MapView mapview) {
        super(drawable, mapview);
        this.activity = tracksactivity;
    }

    @Override
    public boolean onTap(int i) {
        OverlayItem item = getItem(i);
        if (item != null) {
            // The item's snippet is what appears as the time text.
            activity.overlayHelper.showTime(item.getSnippet());
            activity.showPopup(true, item.getPoint());
        }

        // Returning true reports the item tap as handled, even when no item was found.
        return true;
    }

    @Override
    public boolean onTap(GeoPoint geopoint, MapView mapview) {
        activity.showPopup(false, null);
        // Returning false reports the map tap as not consumed by this overlay.
        return false;
    }
}
