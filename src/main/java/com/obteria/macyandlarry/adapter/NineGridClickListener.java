/*
 * Forwards a click inside the image grid to the homework adapter's action listener, through the
 * AttachSubscriber that created it, with all arguments unchanged.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.valrivel.common.adapter.BaseListAdapter;

class NineGridClickListener implements BaseListAdapter.OnInternalClickListener {
    final AttachSubscriber owner;

    NineGridClickListener(AttachSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void OnInternalClick(View view, View groupView, Integer position, Object data) {
        owner.owner.actionListener.onInternalClick(view, groupView, position, data);
    }
}
