// Stand-in for the Baidu SDK class Overlay: something a MapView holds in getOverlays(). Nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Overlay {
    /** A tap on the map at point (screen x, y); true when this overlay handled it. */
    boolean onMapTap(GeoPoint point, int x, int y, MapView mapView) {
        return false;
    }
}
