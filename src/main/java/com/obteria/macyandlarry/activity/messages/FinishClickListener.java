/*
 * Click listener that finishes the ExpertRecommend activity it holds, closing that screen.
 */
package com.obteria.macyandlarry.activity.messages;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ExpertRecommend activity;

    FinishClickListener(ExpertRecommend activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
