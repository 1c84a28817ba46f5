/*
 * Builds a bottom navigation strip for one user. The constructor inflates one of two layouts into
 * the bar according to the user's card type. It then connects four navigation views to one shared
 * click listener, which reads the bar's context and user fields back when a tap arrives.
 */
package com.valrivel.lbs.ui.bottombar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.zzvcom.eduxin.hunan.R;

public class BottomBar extends LinearLayout {
    @SuppressWarnings("unused")
    private static final String TAG = "BottomBar";
    Context context;
    PingAnTongUserTable user;

    /**
     * This is created during field initialization, before the constructor body assigns context and
     * user. That works because the listener reads those fields only when a click happens.
     */
    private View.OnClickListener clickListener = new BottomBarClickListener(this);

    public BottomBar(Context context, PingAnTongUserTable user) {
        super(context);
        this.context = context;
        this.user = user;

        View mView = null;
        // Card type 1 selects the doulian layout, and any other value selects beidou. user must be
        // non-null here. Both layouts need all four nav ids below, or findViewById returns null.
        if (1 == user.getCardtype()) {
            // With a non-null root, inflate attaches the layout to this bar and returns the bar
            // itself, so mView is this view.
            mView = LayoutInflater.from(context).inflate(R.layout.doulian, this);
        } else {
            mView = LayoutInflater.from(context).inflate(R.layout.beidou, this);
        }

        mView.findViewById(R.id.nav_track).setOnClickListener(clickListener);
        mView.findViewById(R.id.nav_attendance).setOnClickListener(clickListener);
        mView.findViewById(R.id.nav_pushhistory).setOnClickListener(clickListener);
        mView.findViewById(R.id.nav_settings).setOnClickListener(clickListener);
    }
}
