// Stand-in for the Baidu SDK class MapView: a plain FrameLayout that keeps the map centre, zoom and
// overlays, places popup views above their map points, and turns taps into overlay and touch-listener
// calls. It draws no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's MapView, which downloads and paints map tiles and supports pinch zoom, this one
 * only tracks state: a drag recentres the map through onScroll, a double tap adds one zoom level,
 * and there is no pinch handling.
 */
public class MapView extends FrameLayout {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;
    private static final String KEY_LAT = "standin.mapview.lat";
    private static final String KEY_LON = "standin.mapview.lon";
    private static final String KEY_ZOOM = "standin.mapview.zoom";

    private GeoPoint center = new GeoPoint(39915000, 116404000);
    private float zoom = 12f;
    private final MapController controller = new MapController(this);
    private final Projection projection = new Projection(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MKMapTouchListener touchListener;
    boolean clickEnabled = true;
    boolean builtInZoomControls = true;
    boolean paused;
    private final GestureDetector gestures;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new Gestures());
    }

    public MapController getController() {
        return controller;
    }

    public Projection getProjection() {
        return projection;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /** Lays the popups out again after the centre, zoom or overlays changed. */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void destroy() {
        overlays.clear();
        removeAllViews();
        touchListener = null;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        outState.putInt(KEY_LAT, center.getLatitudeE6());
        outState.putInt(KEY_LON, center.getLongitudeE6());
        outState.putFloat(KEY_ZOOM, zoom);
    }

    public void onRestoreInstanceState(Bundle savedState) {
        if (savedState == null || !savedState.containsKey(KEY_LAT)) {
            return;
        }
        setMapCenter(new GeoPoint(savedState.getInt(KEY_LAT), savedState.getInt(KEY_LON)));
        setZoomLevel(savedState.getFloat(KEY_ZOOM, zoom));
    }

    /** Largest whole zoom level at which the box between the two points fits in the view. */
    public float getZoomToBound(GeoPoint a, GeoPoint b) {
        if (a == null || b == null) {
            return zoom;
        }
        double dx = Math.abs(Projection.worldX(a.getLongitudeE6() / 1e6) - Projection.worldX(b.getLongitudeE6() / 1e6));
        double dy = Math.abs(Projection.worldY(a.getLatitudeE6() / 1e6) - Projection.worldY(b.getLatitudeE6() / 1e6));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int w = getWidth() > 0 ? getWidth() : metrics.widthPixels;
        int h = getHeight() > 0 ? getHeight() : metrics.heightPixels;
        double fit = Double.MAX_VALUE;
        if (dx > 0) {
            fit = Math.min(fit, w / dx);
        }
        if (dy > 0) {
            fit = Math.min(fit, h / dy);
        }
        if (fit == Double.MAX_VALUE) {
            return MAX_ZOOM;
        }
        return clampZoom((float) Math.floor(Math.log(fit) / Math.log(2)));
    }

    public void setBuiltInZoomControls(boolean on) {
        this.builtInZoomControls = on;
    }

    public void regMapTouchListner(MKMapTouchListener listener) {
        this.touchListener = listener;
    }

    /** The centre last set (through the controller, a drag or a restore). */
    public GeoPoint getMapCenter() {
        return center;
    }

    /** The zoom level last set, 3..19. */
    public float getZoomLevel() {
        return zoom;
    }

    void setMapCenter(GeoPoint point) {
        center = point;
        refresh();
    }

    void setZoomLevel(float level) {
        zoom = clampZoom(level);
        refresh();
    }

    private static float clampZoom(float level) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
    }

    void showPopupView(View view, GeoPoint point, int yOffset) {
        PointLayoutParams params = new PointLayoutParams(point, yOffset);
        ViewParent parent = view.getParent();
        if (parent == this) {
            view.setLayoutParams(params);
        } else {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            addView(view, params);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Point p = new Point();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !(child.getLayoutParams() instanceof PointLayoutParams)) {
                continue;
            }
            PointLayoutParams params = (PointLayoutParams) child.getLayoutParams();
            projection.toPixels(params.point, p);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int l = p.x - w / 2;
            int b = p.y - params.yOffset;
            child.layout(l, b - h, l + w, b);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    private void dispatchTap(int x, int y) {
        if (!clickEnabled) {
            return;
        }
        GeoPoint point = projection.fromPixels(x, y);
        List<Overlay> copy = new ArrayList<Overlay>(overlays);
        for (int i = copy.size() - 1; i >= 0; i--) {
            if (copy.get(i).onMapTap(point, x, y, this)) {
                break;
            }
        }
        if (touchListener != null) {
            touchListener.onMapClick(point);
        }
    }

    /** Layout of a popup child: bottom centre yOffset pixels above a map point. */
    static class PointLayoutParams extends FrameLayout.LayoutParams {
        final GeoPoint point;
        final int yOffset;

        PointLayoutParams(GeoPoint point, int yOffset) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.point = point;
            this.yOffset = yOffset;
        }
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            dispatchTap((int) e.getX(), (int) e.getY());
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            GeoPoint point = projection.fromPixels((int) e.getX(), (int) e.getY());
            setZoomLevel(zoom + 1);
            if (touchListener != null) {
                touchListener.onMapDoubleClick(point);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (touchListener != null) {
                touchListener.onMapLongClick(projection.fromPixels((int) e.getX(), (int) e.getY()));
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Dragging moves the map with the finger.
            setMapCenter(projection.fromPixels((int) (getWidth() / 2f + distanceX), (int) (getHeight() / 2f + distanceY)));
            return true;
        }
    }
}
