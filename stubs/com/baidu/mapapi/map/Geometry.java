// Stand-in for the Baidu SDK class Geometry: the shape of a Graphic (a circle or a polyline).
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Geometry {
    GeoPoint center;
    int radius;
    GeoPoint[] points;

    /** A circle around center, radius in metres. */
    public void setCircle(GeoPoint center, int radius) {
        this.center = center;
        this.radius = radius;
        this.points = null;
    }

    public void setPolyLine(GeoPoint[] points) {
        this.points = points;
        this.center = null;
        this.radius = 0;
    }
}
