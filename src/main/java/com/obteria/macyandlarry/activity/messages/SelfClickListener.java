/*
 * Restarts the activity with its own intent plus an isSelf extra of true; that extra also stays on
 * the current activity's intent.
 */
package com.obteria.macyandlarry.activity.messages;

import android.content.Intent;
import android.view.View;

class SelfClickListener implements View.OnClickListener {
    final BJQActivity activity;

    SelfClickListener(BJQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = activity.getIntent();
        intent.putExtra("isSelf", true);
        activity.startActivity(intent);
    }
}
