/*
 * On a tap, calls the ClickHelper's show with the tapped view and the adapter's context, then
 * hands the helper the adapter's operationListener, in that order.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.util.ClickHelper;

class FloatClickListener implements View.OnClickListener {
    
	FloatClickListener(TopicAdapter btnSendAddOnClickListener, ClickHelper helper) {
		adapter = btnSendAddOnClickListener;
		this.helper=helper;
	}

	public void onClick(View v) {
		helper.show(v, adapter.context);
		helper.setOperationListener(adapter.operationListener);
	}

	private final ClickHelper helper;
	final TopicAdapter adapter;
}
