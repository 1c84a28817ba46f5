// Stand-in for the Baidu SDK class MapController: sets the centre and zoom of its MapView.
// Moves are immediate (no animation); gesture and compass settings are only kept.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;
    boolean rotationGestures = true;
    boolean overlookingGestures = true;
    int compassX;
    int compassY;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    /** Zoom levels run from 3 to 19; other values are clamped. */
    public boolean setZoom(float zoom) {
        mapView.setZoomLevel(zoom);
        return true;
    }

    public void animateTo(GeoPoint point) {
        setCenter(point);
    }

    /** A null point leaves the centre where it is. */
    public void setCenter(GeoPoint point) {
        if (point != null) {
            mapView.setMapCenter(point);
        }
    }

    public void setCompassMargin(int x, int y) {
        this.compassX = x;
        this.compassY = y;
    }

    public void setRotationGesturesEnabled(boolean enabled) {
        this.rotationGestures = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        this.overlookingGestures = enabled;
    }

    /** Whether taps reach the overlays and the touch listener. */
    public void enableClick(boolean enabled) {
        mapView.clickEnabled = enabled;
    }
}
