/*
 * Map marker layer for the user's position. A tap on its first marker fills the activity's bubble
 * with the update time, card name, elec value and a location-type icon, then shows the bubble at
 * the marker. A tap anywhere on the map is hit-tested against that same first marker: a hit shows
 * the bubble the same way, and a miss or an empty overlay hides it. Both handlers return true, so
 * every tap stops here.
 */
package com.valrivel.lbs.ui.activity;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.valrivel.lbs.ui.graphic.LbsOverlayItem;
import com.zzvcom.eduxin.hunan.R;

class LbsMarkerOverlay extends ItemizedOverlay<LbsOverlayItem> {
    final LbsActivity activity;

    public LbsMarkerOverlay(LbsActivity activity, Drawable marker, MapView mapView) {
        super(marker, mapView);
        this.activity = activity;
    }
    @Override
    public boolean onTap(int index) {
        // Only the item at index 0 reacts; taps on other items do nothing but are still consumed
        // by returning true.
        if (index == 0) {
            LbsOverlayItem item = (LbsOverlayItem) getItem(0);
            if (item != null) {
                activity.bubbleOverlay.bubble.setUpdateTime(item.getSnippet());
                activity.bubbleOverlay.bubble.setMemberName(item.getUser().getCardname());
                activity.bubbleOverlay.bubble.setElec(item.getLocInfo()
                        .getElec(), item.getUser().getCardtype());
                // Type 1 selects the GPS icon, 0 the LBS icon and 2 the Wi-Fi icon; any other type
                // leaves the bubble's previous icon in place.
                if (item.getType() == 1) {
                    activity.bubbleOverlay.bubble
                            .setLocType(R.drawable.ic_marker_gps);
                } else if (item.getType() == 0) {
                    activity.bubbleOverlay.bubble
                            .setLocType(R.drawable.ic_marker_lbs);
                } else if (item.getType() == 2) {
                    activity.bubbleOverlay.bubble
                            .setLocType(R.drawable.ic_marker_wifi);
                }
                activity.showBubble(true, item.getPoint());
            }
        }
        return true;
    }
    /**
     * Map-wide tap: the tapped geo point is projected to screen pixels and tested against the
     * first item, using the icon_gcoding drawable to size the hit area.
     */
    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        LbsOverlayItem item = (LbsOverlayItem)getItem(0);
        if(item!=null){
            Point pt=activity.mapView.getProjection().toPixels(point, null);
            // If the projection gives no point, nothing changes and the bubble keeps its current
            // state.
            if(pt!=null){
                Drawable dr = activity.getResources().getDrawable(R.drawable.icon_gcoding);
                // A hit also passes the pixel to isPointInView before it fills and shows the
                // bubble.
                if(hitTest(item,dr,pt.x,pt.y)){
                    activity.isPointInView(pt);
                    activity.bubbleOverlay.bubble.setUpdateTime(item.getSnippet());
                    activity.bubbleOverlay.bubble.setMemberName(item.getUser().getCardname());
                    if(item.getType() == 1){
                        activity.bubbleOverlay.bubble.setLocType(R.drawable.ic_marker_gps);
                    }else if(item.getType() == 0){
                        activity.bubbleOverlay.bubble.setLocType(R.drawable.ic_marker_lbs);
                    }else if(item.getType() == 2){
                        activity.bubbleOverlay.bubble.setLocType(R.drawable.ic_marker_wifi);
                    }
                    activity.bubbleOverlay.bubble
                            .setElec(item.getLocInfo().getElec(), item.getUser().getCardtype());
                    activity.showBubble(true, item.getPoint());
                }else{
                    activity.showBubble(false, null);

                }

            }

        } else {
            // With no first item, the bubble is hidden.
            activity.showBubble(false, null);

        }
        return true;
    }
}
