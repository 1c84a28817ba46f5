/*
 * Passes an internal row click to the owning ThemeAdapter's actionListener through onAttachClick,
 * forwarding the group view, image view, position and item; without a listener it does nothing.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.valrivel.common.adapter.BaseListAdapter.OnInternalClickListener;

class VoiceInternalClickListener implements OnInternalClickListener {
    
	VoiceInternalClickListener(ThemeAdapter adapter) {
		owner = adapter;
	}

	public void OnInternalClick(View groupView, View imageView, Integer position, Object item) {
				if (owner.actionListener != null) {
					owner.actionListener.onAttachClick(groupView,imageView, position, item);
			
			
		}
	}

	final ThemeAdapter owner;
}
