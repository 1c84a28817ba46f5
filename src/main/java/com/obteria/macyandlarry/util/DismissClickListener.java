/*
 * Click handler that closes the TemplatePopup it was built with, doing nothing when that popup is
 * not showing.
 */
package com.obteria.macyandlarry.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

	final TemplatePopup popup; 
	
	DismissClickListener(TemplatePopup popup){
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
