// Stand-in for the Baidu SDK class GraphicsOverlay: holds the graphics (circles, lines) set on it.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class GraphicsOverlay extends Overlay {
    private final MapView mapView;
    private final List<Graphic> graphics = new ArrayList<Graphic>();
    private long nextId = 1;

    public GraphicsOverlay(MapView mapView) {
        this.mapView = mapView;
    }

    /** Adds a graphic and returns its id. */
    public long setData(Graphic graphic) {
        if (graphic == null) {
            return 0;
        }
        graphics.add(graphic);
        if (mapView != null) {
            mapView.refresh();
        }
        return nextId++;
    }

    public void removeAll() {
        graphics.clear();
        if (mapView != null) {
            mapView.refresh();
        }
    }
}
