// Stand-in for the Baidu SDK class ItemizedOverlay: holds marker items; a tap on the map is handed to
// onTap(index) when it lands on an item's icon, else to onTap(point, mapView).
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
    private final Drawable defaultMarker;
    private final MapView mapView;
    private final ArrayList<T> items = new ArrayList<T>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.defaultMarker = defaultMarker;
        this.mapView = mapView;
    }

    public boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }

    /** The item at index, or null when there is none. */
    public T getItem(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public void addItem(T item) {
        if (item != null) {
            items.add(item);
            changed();
        }
    }

    public void addItem(List<T> list) {
        if (list != null) {
            for (T item : list) {
                if (item != null) {
                    items.add(item);
                }
            }
            changed();
        }
    }

    /** Items are held by reference, so an update only needs the map laid out again. */
    public void updateItem(T item) {
        changed();
    }

    public void removeAll() {
        items.clear();
        changed();
    }

    public int size() {
        return items.size();
    }

    /** A copy of the items, in the order added. */
    public ArrayList<T> getAllItem() {
        return new ArrayList<T>(items);
    }

    /** Centre of the box around all items, or null when empty. */
    public GeoPoint getCenter() {
        if (items.isEmpty()) {
            return null;
        }
        int minLat = Integer.MAX_VALUE, maxLat = Integer.MIN_VALUE;
        int minLon = Integer.MAX_VALUE, maxLon = Integer.MIN_VALUE;
        boolean any = false;
        for (T item : items) {
            GeoPoint p = item.getPoint();
            if (p == null) {
                continue;
            }
            any = true;
            minLat = Math.min(minLat, p.getLatitudeE6());
            maxLat = Math.max(maxLat, p.getLatitudeE6());
            minLon = Math.min(minLon, p.getLongitudeE6());
            maxLon = Math.max(maxLon, p.getLongitudeE6());
        }
        if (!any) {
            return null;
        }
        return new GeoPoint((int) (((long) minLat + maxLat) / 2), (int) (((long) minLon + maxLon) / 2));
    }

    /**
     * Whether screen point (x, y) lies on the item's icon, drawn with its bottom centre on the item's
     * point.
     */
    protected boolean hitTest(T item, Drawable marker, int x, int y) {
        if (item == null || item.getPoint() == null || mapView == null) {
            return false;
        }
        Point p = mapView.getProjection().toPixels(item.getPoint(), null);
        int fallback = (int) (32 * mapView.getResources().getDisplayMetrics().density);
        int w = marker != null ? marker.getIntrinsicWidth() : -1;
        int h = marker != null ? marker.getIntrinsicHeight() : -1;
        if (w <= 0) {
            w = fallback;
        }
        if (h <= 0) {
            h = fallback;
        }
        return x >= p.x - w / 2 && x <= p.x + (w - w / 2) && y >= p.y - h && y <= p.y;
    }

    @Override
    boolean onMapTap(GeoPoint point, int x, int y, MapView view) {
        for (int i = items.size() - 1; i >= 0; i--) {
            T item = items.get(i);
            Drawable marker = item.getMarker() != null ? item.getMarker() : defaultMarker;
            if (hitTest(item, marker, x, y)) {
                if (onTap(i)) {
                    return true;
                }
                break;
            }
        }
        return onTap(point, view);
    }

    private void changed() {
        if (mapView != null) {
            mapView.refresh();
        }
    }
}
