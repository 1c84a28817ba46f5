/*
 * Applies a whitelist delete reply: on success it saves the list, removes the entry at the
 * captured position and refreshes the adapter; on failure nothing changes.
 */
package com.valrivel.lbs.ui.activity;

import com.android.volley.Response;
import com.valrivel.lbs.datafactory.bean.ResultBean;

class WhiteListDeleteListener implements Response.Listener {

    final WhiteListActivity activity;
    private final int position;

    WhiteListDeleteListener(WhiteListActivity whitelistactivity, int i) {
        this.activity = whitelistactivity;
        position = i;
    }

    public void handleDeleteResult(ResultBean result) {
        if (result.isSucceed()) {
            // saveWhiteList receives the list before the entry at the position is removed.
            activity.saveWhiteList(activity.whiteList);
            // Removing by int index shifts later entries down, e.g. removing index 1 of 3 moves
            // the old index 2 to 1.
            activity.whiteList.remove(position);
            activity.adapter.setItems(activity.whiteList);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleDeleteResult((ResultBean) obj);
    }
}
