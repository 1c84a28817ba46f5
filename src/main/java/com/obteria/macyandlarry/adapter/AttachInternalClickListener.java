/*
 * Passes an internal row click to the owning ThemeAdapter's actionListener as an attachment click,
 * forwarding the group view, image view, position and item unchanged; without a listener it does
 * nothing.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.valrivel.common.adapter.BaseListAdapter.OnInternalClickListener;

class  AttachInternalClickListener implements OnInternalClickListener {
    
	AttachInternalClickListener(ThemeAdapter adapter) {
		owner = adapter;
	}

	public void OnInternalClick(View groupView, View imageView, Integer position, Object item) {
				if (owner.actionListener != null) {
					owner.actionListener.onAttachClick(groupView,imageView, position, item);
			
			
		}
	}

	final ThemeAdapter owner;
}
