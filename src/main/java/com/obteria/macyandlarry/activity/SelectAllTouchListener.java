/*
 * Touch handler for the select-all button of the cache manager. Each press flips every file item's
 * delete flag and the shared allSelected state, updates the adapter's selected count, rebinds the
 * list and swaps the button label.
 */
package com.obteria.macyandlarry.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.zzvcom.eduxin.hunan.R;

class SelectAllTouchListener implements View.OnTouchListener {
    final CacheManagerActivity activity;

    SelectAllTouchListener(CacheManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View _view, MotionEvent event) {
        // Only ACTION_DOWN toggles; other actions return false so the button still gets its normal
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // With no items, the touch is consumed but nothing toggles and the label stays as it
            // is.
            if (activity.fileItems == null || activity.fileItems.size() == 0) {
                return true;
            }

            // Items take the opposite of the flag before it flips; for example, with allSelected
            // false and 4 items, all 4 are marked for deletion.
            for (int i = 0; i < activity.fileItems.size(); i++)
                activity.fileItems.get(i).setDeleteFlag(!activity.allSelected);

            activity.allSelected = !activity.allSelected;

            if (activity.adapter != null) {
                // After the flip the count is the full size or zero, so with 4 items selecting all
                // reports 4 and cancelling reports 0.
                int count = activity.allSelected ? activity.fileItems.size() : 0;
                activity.adapter.setSelectedCount(count);
                // The adapter is set again before notifying, so the list rebinds every row with
                // its new flag.
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
            }

            int stringId = activity.allSelected ? R.string.cancel : R.string.select_all;
            // The touched view must be a Button, or the cast throws.
            Button button = (Button) _view;
            button.setText(stringId);
            return true;
        }

        return false;
    }

}
