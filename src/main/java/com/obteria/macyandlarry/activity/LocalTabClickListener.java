/*
 * Switches the favourites screen to the local tab when that tab is tapped, swapping the selected
 * state of the two tab labels.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;
import android.widget.TextView;

class LocalTabClickListener implements View.OnClickListener {

    final FavoritesActivity activity;// 外部类的实例
    private final TextView localTab;
    private final TextView onlineTab;

    LocalTabClickListener(FavoritesActivity activity, TextView localTab, TextView onlineTab) {
        this.activity = activity;
        this.localTab = localTab;
        this.onlineTab = onlineTab;
    }

    @Override
    public void onClick(View view) {
        // Tapping the tab that is already selected does nothing, so switchFavoriteType runs only
        // on an actual change; type 0 means local.
        if (!localTab.isSelected()) {
            localTab.setSelected(true); //选中nomal,修改为select状态
            onlineTab.setSelected(false);
            activity.switchFavoriteType(0);
        }
    }
}
