/*
 * Starts the circle-area editor for the current card id and asks for a result under request code
 * 100.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.view.View;

class CustomCycleAreaOpenListener implements View.OnClickListener {
    final CustomAreaListActivity activity;

    CustomCycleAreaOpenListener(CustomAreaListActivity customareaactivity) {
        this.activity = customareaactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("cardid", activity.cardId);
        intent.setClass(activity, CustomCycleAreaActivity.class);
        // The result for code 100 arrives in the activity's onActivityResult, not in this
        // listener.
        activity.startActivityForResult(intent, 100);
    }
}
