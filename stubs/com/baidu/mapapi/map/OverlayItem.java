// Stand-in for the Baidu SDK class OverlayItem: one marker (point, title, snippet, optional icon).
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
    private GeoPoint point;
    private final String title;
    private String snippet;
    private Drawable marker;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
    }

    public void setGeoPoint(GeoPoint point) {
        this.point = point;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    Drawable getMarker() {
        return marker;
    }
}
