// Stand-in for the Baidu SDK class Projection: converts map points to screen pixels of the MapView
// with a plain spherical Mercator, 256 px for the whole world at zoom 0, the map centre at the
// view centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Projection {
    private static final double MAX_LAT = 85.05112878;
    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    /** Pixel position of point in the view; fills out (or a new Point when out is null). */
    public Point toPixels(GeoPoint point, Point out) {
        if (out == null) {
            out = new Point();
        }
        if (point == null) {
            return out;
        }
        double scale = scale(mapView.getZoomLevel());
        GeoPoint c = mapView.getMapCenter();
        double dx = (worldX(point.getLongitudeE6() / 1e6) - worldX(c.getLongitudeE6() / 1e6)) * scale;
        double dy = (worldY(point.getLatitudeE6() / 1e6) - worldY(c.getLatitudeE6() / 1e6)) * scale;
        out.x = (int) Math.round(mapView.getWidth() / 2.0 + dx);
        out.y = (int) Math.round(mapView.getHeight() / 2.0 + dy);
        return out;
    }

    /** Map point under pixel (x, y) of the view. */
    GeoPoint fromPixels(int x, int y) {
        double scale = scale(mapView.getZoomLevel());
        GeoPoint c = mapView.getMapCenter();
        double wx = worldX(c.getLongitudeE6() / 1e6) + (x - mapView.getWidth() / 2.0) / scale;
        double wy = worldY(c.getLatitudeE6() / 1e6) + (y - mapView.getHeight() / 2.0) / scale;
        double lon = wx / 256.0 * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / 256.0))));
        return new GeoPoint((int) Math.round(lat * 1e6), (int) Math.round(lon * 1e6));
    }

    static double scale(float zoom) {
        return Math.pow(2, zoom);
    }

    /** x at zoom 0, 0..256. */
    static double worldX(double lon) {
        return (lon + 180.0) / 360.0 * 256.0;
    }

    /** y at zoom 0, 0..256, north at the top. */
    static double worldY(double lat) {
        lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, lat));
        double r = Math.toRadians(lat);
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * 256.0;
    }
}
