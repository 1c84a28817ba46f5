/*
 * Opens an action dialog from the area_dialoglist items when a custom area row is tapped, handing
 * the row's index to CircleAreaItemClickListener.
 */
package com.valrivel.lbs.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zzvcom.eduxin.hunan.R;

class CustomAreaItemClickListener implements AdapterView.OnItemClickListener {
    final CustomAreaListActivity activity;

    CustomAreaItemClickListener(CustomAreaListActivity customareaactivity) {
        this.activity = customareaactivity;
    }

    /**
     * The tapped position is shifted down by one before use, so position 1 reaches the handler as
     * index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        (new AlertDialog.Builder(activity, 3)).setItems(R.array.area_dialoglist, new CircleAreaItemClickListener(this, i - 1)).show();
    }
}
