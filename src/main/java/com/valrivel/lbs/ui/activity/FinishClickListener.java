/*
 * Closes CustomCycleAreaActivity when its view is tapped, without setting a result or saving
 * anything.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

/**
 * 电子围栏-返回键
 *
 */

class FinishClickListener implements View.OnClickListener
{

    public void onClick(View view)
    {
        activity.finish();
    }

    final CustomCycleAreaActivity activity;

    FinishClickListener(CustomCycleAreaActivity customcycleareaactivity)
    {
        activity = customcycleareaactivity;
    }
}
