/*
 * Shows and hides one inflated popup view on the map, and converts a battery voltage into the
 * value the bubble displays. The constructor inflates the given layout, creates the
 * PopupBubbleViews that fills it, and measures the marker icon height for showPopup. toBubbleValue
 * maps a voltage to 100, to a level from the threshold table, or to the sentinels -1 and -2, which
 * PopupBubbleViews turns into text. visible holds the last value passed to setPopupShown.
 */
package com.valrivel.lbs.ui.graphic;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zzvcom.eduxin.hunan.R;

public class LbsPopupOverlay extends PopupOverlay {
    private static final String TAG = "LbsPopupOverlay";

    /**
     * These cut-offs are in volts. FULL_LEVEL and LOW_LEVEL times one million equal the table's
     * last and first entries, so the table covers exactly the range between them.
     */
    private static final double FULL_LEVEL = 4.1245;
    private static final double LOW_LEVEL = 3.6848;
    private static final double EMPTY_LEVEL = 2.0;
    private static final int LEVEL_OFFSET = 20;

    View popupView;
    private boolean visible;
    private int iconHeight = 0;

    public PopupBubbleViews bubble;

    // voltage thresholds in microvolts; a value's index plus LEVEL_OFFSET is the shown percentage
    private int[] LEVEL_BOUNDS = {3684800, 3688600, 3691700, 3694800, 3697900, 3701000, 3703400, 3706500, 3709000, 3710300,
            3712100, 3714000, 3715200, 3716500, 3717700, 3719600, 3720800, 3722000, 3723900, 3725800, 3727600, 3730100,
            3732000, 3734400, 3736900, 3739400, 3741900, 3744400, 3748100, 3750600, 3754300, 3757400, 3760500, 3764200,
            3767900, 3771700, 3776000, 3780300, 3784700, 3790300, 3795800, 3801400, 3807600, 3814400, 3821300, 3828700,
            3836800, 3844200, 3851600, 3858500, 3865300, 3872700, 3880200, 3887000, 3893900, 3900000, 3906800, 3913600,
            3921100, 3928500, 3935300, 3942200, 3949600, 3957000, 3965700, 3974400, 3983100, 3991800, 4001100, 4009100,
            4017800, 4026500, 4034200, 4045100, 4054400, 4064300, 4074200, 4085400, 4097200, 4109000, 4124500};

    public LbsPopupOverlay(Context context, MapView mapView, PopupClickListener listener, int settingsLayout) {
        super(mapView, listener);
        // The cast requires an Activity context. The view is inflated without a parent, and
        // showPopup later receives it.
        popupView = ((Activity)context).getLayoutInflater().inflate(settingsLayout, null);
        bubble = new PopupBubbleViews(this, context);
        iconHeight = context.getResources().getDrawable(R.drawable.icon_gcoding).getIntrinsicHeight();
    }

    /**
     * The checks run in order, so 2.0 V or less yields -1 before the low check is reached.
     * Example: 3.70 V scales to about 3700000. That lies between entries 4 (3697900) and 5
     * (3701000), so the result is 20 + 4 = 24. A reading of 4.2 V returns 100 without a lookup.
     */
    final int toBubbleValue(double elecCap$) {
        int ret;
        if (elecCap$ >= FULL_LEVEL){
            ret = 100;
        }else if (elecCap$ <= EMPTY_LEVEL) {
            ret = -1;
        }else if (elecCap$ < LOW_LEVEL) {
            ret = -2;
        } else {
            ret = LEVEL_OFFSET + findLevelIndex(elecCap$);
        }

        return ret;
    }

    private int findLevelIndex(double curElec) {
        int elecLevel = -1;
        // Scales volts to the table's unit. The cast truncates toward zero, so a fractional part
        // below one unit is dropped.
        int curElecIn10uV = (int) (curElec * 1000000);
        // The loop stops one short of the end because each step tests the half-open range from
        // entry i up to entry i + 1. With 81 entries the highest index is 79, which displays as
        // 99. A value that falls in no range leaves -1.
        for (int i = 0; i < LEVEL_BOUNDS.length - 1; i++) {
            if (curElecIn10uV >= LEVEL_BOUNDS[i] && curElecIn10uV < LEVEL_BOUNDS[i + 1]) {
                elecLevel = i;
                break;
            }
        }

        return elecLevel;
    }

    public void setPopupShown(boolean isShown, GeoPoint point) {
        // This is the only assignment to visible, so isPopupShown reports the last request made
        // here.
        this.visible = isShown;

        if(isShown) {
            showPopup(popupView, point, iconHeight);
        } else {
            // When hiding, the point argument is ignored.
            hidePop();
        }
    }

    public boolean isPopupShown() {
        return visible;
    }
}
