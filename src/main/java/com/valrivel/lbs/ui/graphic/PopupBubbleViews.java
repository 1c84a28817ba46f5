/*
 * Writes the member name, update time, battery level and location-type icon into the owning
 * overlay's popup view. Each setter finds its view in owner.popupView on first use and caches it.
 * The popup layout must therefore contain the matching ids. Text comes from format string
 * resources with the value inserted.
 */
package com.valrivel.lbs.ui.graphic;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zzvcom.eduxin.hunan.R;

public class PopupBubbleViews {
    private ImageView locTypeView;
    private TextView elecView;
    private TextView memberNameView;
    private TextView updateTimeView;
    private Context context;

    /**
     * Gives access to the popup view and to toBubbleValue for voltage conversion.
     */
    final LbsPopupOverlay owner;
    public PopupBubbleViews(LbsPopupOverlay owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * With charge status 1, capValue is a fraction when it is at most 1 and a voltage otherwise.
     * With status 0 it is always a fraction. Any other status leaves the view unchanged. Examples
     * with status 1: 0.85 shows 85, 3.70 shows 24, and 1.5 falls below 2.0 V and shows the notice
     * text.
     */
    public void setElec(double capValue, int chargeStatus){
        // The first call caches the view, and later calls reuse it.
        if (elecView == null) {
            elecView = ((TextView) owner.popupView.findViewById(R.id.home_bubble_elec));
        }
        String tmpStr = null;
        if (chargeStatus == 1){
            if (capValue <= 1) {
                  // value is a fraction of full charge, shown as percent
                tmpStr = String.format(context.getResources().getString(R.string.bubble_elec), Integer.toString((int)(capValue * 100)));
            } else {
                int retVal = owner.toBubbleValue(capValue);

                // -1 and -2 are the sentinels toBubbleValue returns for 2.0 V or less and for
                // readings below the low cut-off.
                if (retVal == -1) {
                    tmpStr = context.getResources().getString(R.string.bubble_elec_noti);
                } else if (retVal == -2) {
                    tmpStr = context.getResources().getString(R.string.bubble_elec_low);
                } else {
                    tmpStr = String.format(context.getResources().getString(R.string.bubble_elec), Integer.toString(retVal));
                }
            }

            elecView.setText(tmpStr);
        } else if (chargeStatus == 0){
            // The cast truncates rather than rounds, so 0.857 shows 85.
            tmpStr = String.format(context.getResources().getString(R.string.bubble_elec), Integer.toString((int)(capValue * 100)));
            elecView.setText(tmpStr);

        }
    }

    public void setLocType(int resource) {
        if (locTypeView == null) {
            locTypeView = (ImageView) owner.popupView.findViewById(R.id.loctype);
        }
        // The resource id is set as the view's background, not as its image source.
        locTypeView.setBackgroundResource(resource);
    }

    public void setMemberName(String name) {
        if (memberNameView == null) {
            memberNameView = ((TextView) owner.popupView.findViewById(R.id.home_bubble_member_name));
        }
        String tmpStr = String.format(context.getResources().getString(R.string.bubble_member_name), name);
        memberNameView.setText(tmpStr);
    }

    public void setUpdateTime(String time) {
        if (updateTimeView == null) {
            updateTimeView = ((TextView) owner.popupView.findViewById(R.id.home_bubble_update_time));
        }
        String tmpStr = String.format(context.getResources().getString(R.string.bubble_update_time), time);
        updateTimeView.setText(tmpStr);
    }
}
