/*
 * Handles a click inside a notice row. When the row's message has a system-notice subtype, the
 * activity's openHistory is called.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

import com.obteria.macyandlarry.entity.Message;
import com.valrivel.common.adapter.BaseListAdapter;

class InternalClickListener implements BaseListAdapter.OnInternalClickListener {
	final NoticesActivity activity;

	InternalClickListener(NoticesActivity activity) {
		this.activity = activity;
	}

	public void OnInternalClick(View paramView1, View paramView2,
			Integer paramInteger, Object message) {
		Message paramObject = (Message) message;
		// Other subtypes do nothing. The item object must be a Message for the cast above.
		if (this.activity.isSystemNotice(paramObject.getSubType()))
			this.activity.openHistory();
	}
}
