/*
 * Forwards a click on a homework row's reply button to the adapter's listener as onReplyClick,
 * with the HWContent captured at bind time. The click does nothing while the listener is null.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.HWContent;

class HomeworkReplyClickListener implements View.OnClickListener {
    final HomeworkHistoryAdapter adapter;
    private final HWContent content;

    HomeworkReplyClickListener(final HomeworkHistoryAdapter adapter, final HWContent content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onReplyClick(this.content);
        }
    }
}
