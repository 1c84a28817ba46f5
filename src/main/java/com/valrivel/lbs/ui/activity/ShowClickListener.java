/*
 * Starts saving the drawn area by calling saveArea on CustomCycleAreaActivity each time its view
 * is clicked.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

class ShowClickListener implements View.OnClickListener
{

    public void onClick(View view)
    {
        activity.saveArea();
    }

    final CustomCycleAreaActivity activity;

    ShowClickListener(CustomCycleAreaActivity customcycleareaactivity)
    {
        activity = customcycleareaactivity;
    }
}
