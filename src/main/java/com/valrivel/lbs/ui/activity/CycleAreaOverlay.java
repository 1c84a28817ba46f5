/*
 * Marker overlay for CustomCycleAreaActivity. When clickable, a tap shows the tapped item's title
 * in a popup anchored at that item's point.
 */
package com.valrivel.lbs.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.zzvcom.eduxin.hunan.R;

/**
 * 点击标注时弹出标题
 */
class CycleAreaOverlay extends ItemizedOverlay
{

    public CycleAreaOverlay(CustomCycleAreaActivity customcycleareaactivity, Drawable drawable, MapView mapview, boolean flag)
    {
        super(drawable, mapview);
        activity = customcycleareaactivity;
        clickable = flag;
        // One button is built up front and reused, and each tap only replaces its text before it
        // is shown.
        popupButton = new Button(customcycleareaactivity);
        popupButton.setBackgroundResource(R.drawable.popup);
    }

    public boolean onTap(int i)
    {
        if(clickable)
        {
            OverlayItem overlayitem = getItem(i);
            popupButton.setText(overlayitem.getTitle());
            activity.popupOverlay.showPopup(popupButton, overlayitem.getPoint(), 40);
        }
        // Returns true even when the overlay is not clickable, so the tap counts as handled either
        // way.
        return true;
    }

	final CustomCycleAreaActivity activity;
	boolean clickable;
	Button popupButton;
}
