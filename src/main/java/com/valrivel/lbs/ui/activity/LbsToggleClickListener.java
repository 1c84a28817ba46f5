/*
 * Toggles the members panel on the map screen and swaps the toggle button's background to match.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;
import android.widget.Button;

import com.zzvcom.eduxin.hunan.R;

class LbsToggleClickListener implements View.OnClickListener {
    final LbsActivity activity;
    private final  Button toggleButton ;

    LbsToggleClickListener(LbsActivity activity, Button toggleButton) {
        this.activity = activity;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View v) {
        // A VISIBLE panel is hidden and gets the zoom-in image; INVISIBLE or GONE both count as
        // hidden, so the panel is shown with the zoom-out image.
        if (activity.membersLayout.getVisibility() == View.VISIBLE) {
            activity.setMembersVisible(false);
            toggleButton.setBackgroundResource(R.drawable.member_zoomin_normal);
        } else {
            activity.setMembersVisible(true);
            toggleButton
                    .setBackgroundResource(R.drawable.member_zoomout_normal);
        }
    }
}
