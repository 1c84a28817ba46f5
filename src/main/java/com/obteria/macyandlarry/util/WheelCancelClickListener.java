/*
 * Dismisses the DoubleWheelPopup it was built with whenever the view it is set on is clicked.
 */
package com.obteria.macyandlarry.util;

import android.view.View;

   class WheelCancelClickListener implements View.OnClickListener
    {
        /**
         * Set once in the constructor, so each listener closes only its own popup.
         */
        final DoubleWheelPopup popup;

        WheelCancelClickListener(DoubleWheelPopup popup)
        {
            this.popup = popup;
        }

        @Override
        public void onClick(View view)
        {
            popup.dismiss();
        }
    }
