// Stand-in for the Baidu SDK class PopupOverlay: shows one view as a child of the MapView, placed
// above a map point; hidePop() takes it off the map again.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
    private final MapView mapView;
    private final PopupClickListener listener;
    private View shown;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
        this.mapView = mapView;
        this.listener = listener;
    }

    /** Shows view with its bottom centre yOffset pixels above point. */
    public void showPopup(View view, GeoPoint point, int yOffset) {
        if (view == null || point == null || mapView == null) {
            return;
        }
        if (shown != null && shown != view) {
            hidePop();
        }
        if (listener != null && !view.hasOnClickListeners()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickedPopup(0);
                }
            });
        }
        mapView.showPopupView(view, point, yOffset);
        shown = view;
    }

    public void hidePop() {
        if (shown != null) {
            if (mapView != null) {
                mapView.removeView(shown);
            }
            shown = null;
        }
    }
}
