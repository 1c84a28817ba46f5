/*
 * Builds a bottom popup of five share actions for a RecommendDetail. Each show call inflates a
 * fresh layout, tags every item with its index in ITEM_IDS and gives all items one shared
 * RecommendMenuListener. dismiss closes the most recently shown popup.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zzvcom.eduxin.hunan.R;

/**
 * The share menu of RecommendDetail: forward, copy, share to friends, share to moments and
 * favourite, tagged 0 to 4 for RecommendMenuListener.
 */
class RecommendShareMenu {
    /**
     * The array order sets the tags, so reordering it changes which action RecommendMenuListener
     * runs for each item.
     */
    private static final int[] ITEM_IDS = {R.id.share_forward, R.id.share_copy, R.id.share_friend,
            R.id.share_moments, R.id.share_favorite};
    private final RecommendDetail detail;
    private PopupWindow popupWindow;

    RecommendShareMenu(RecommendDetail detail) {
        this.detail = detail;
    }

    void show(View anchor, Context context, String url) {
        View content = LayoutInflater.from(context).inflate(R.layout.pop_recommend_share, null);
        RecommendMenuListener listener = new RecommendMenuListener(detail);
        // Each id in ITEM_IDS must exist in pop_recommend_share, because the found view is used
        // without a check.
        for (int i = 0; i < ITEM_IDS.length; i++) {
            View item = content.findViewById(ITEM_IDS[i]);
            item.setTag(i);
            item.setOnClickListener(listener);
        }
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here fully transparent, is set so that, together with
        // setOutsideTouchable, a touch outside closes the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Before the first show there is nothing to close; after several shows, only the newest popup
     * is referenced.
     */
    void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
