/*
 * Switches the favourites screen to the online tab when that tab is tapped, swapping the selected
 * state of the two tab labels.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;
import android.widget.TextView;

class OnlineTabClickListener implements View.OnClickListener {

    final FavoritesActivity activity;// 外部类的实例
    private final TextView onlineTab;
    private final TextView localTab;

    OnlineTabClickListener(FavoritesActivity activity, TextView onlineTab, TextView localTab) {
        this.activity = activity;
        this.onlineTab = onlineTab;
        this.localTab = localTab;
    }

    @Override
    public void onClick(View view) {
        // An already selected online tab is ignored, so switchFavoriteType runs only on an actual
        // change; type 1 means online.
        if (!onlineTab.isSelected()) {
            onlineTab.setSelected(true); //选中nomal,修改为select状态
            localTab.setSelected(false);
            activity.switchFavoriteType(1);
        }

    }
}
