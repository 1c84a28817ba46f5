/*
 * Touch handler for the popup's root view: it closes the popup when a touch lands outside the
 * template list and always consumes the event.
 */
package com.obteria.macyandlarry.util;

import android.view.MotionEvent;
import android.view.View;

import com.zzvcom.eduxin.hunan.R;

class OutsideTouchListener implements View.OnTouchListener{
	private final View anchorView;
	final TemplatePopup popup; 

	OutsideTouchListener(TemplatePopup templatePopup, View anchor){
		this.popup = templatePopup;
		this.anchorView = anchor;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View view = anchorView.findViewById(R.id.lv_template);
		if(!popup.isTouchInside(view, event))
			popup.popupWindow.dismiss();
		return true;
	}
}
