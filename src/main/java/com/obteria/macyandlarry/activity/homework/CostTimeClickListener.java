/*
 * Applies a chosen homework duration: the clicked view's tag holds minutes as an Integer, which is
 * stored on the activity's theme and shown in costTimeText.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

class CostTimeClickListener implements View.OnClickListener {
    final HWSubmitActivity activity;

    CostTimeClickListener(HWSubmitActivity hWSubmitActivity) {
        this.activity = hWSubmitActivity;
    }

    public void onClick(View view) {
        int intValue = (Integer) view.getTag();
        // Zero or negative tags leave the theme and label unchanged; e.g. a tag of 30 sets
        // cost_time to 30 and shows 30 minutes.
        if (intValue > 0) {
            this.activity.theme.cost_time = intValue;
            this.activity.costTimeText.setVisibility(View.VISIBLE);
            this.activity.costTimeText.setText("作业用时：" + intValue + "分钟");
        }
    }
}
