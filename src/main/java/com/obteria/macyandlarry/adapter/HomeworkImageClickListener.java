/*
 * Forwards an image attachment click from the attachment grid to the homework adapter's listener
 * as onAttachmentClick. There is no null check, so the adapter's listener must be set before any
 * click.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.valrivel.common.adapter.BaseListAdapter;

class HomeworkImageClickListener implements BaseListAdapter.OnInternalClickListener {
    final HomeworkHistoryAdapter adapter;

    HomeworkImageClickListener(final HomeworkHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void OnInternalClick(View v, View parent, Integer position, Object values) {
        this.adapter.listener.onAttachmentClick(v, parent, position, values);
    }
}
