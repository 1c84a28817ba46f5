/*
 * Handles a tap on a guidance list entry. It first records the tapped item's type as updated in
 * local state, then either shows a tip that blocks the item or opens the item in one of two ways,
 * depending on the user's type.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obteria.macyandlarry.database.AppStateManager;
import com.obteria.macyandlarry.entity.AppItem;
import com.obteria.macyandlarry.entity.AppItemState;
import com.obteria.macyandlarry.util.AppConfig;

class GuidanceItemClickListener implements AdapterView.OnItemClickListener {
    final TeachingGuidanceListActivity activity;

    GuidanceItemClickListener(TeachingGuidanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        AppItem appItem = activity.appAdapter.getItem(position);
        //  活动点击后即直接从View中不显示
        AppStateManager database = new AppStateManager();
        // A new AppItemState is built only to read its noUpdateSign value, which updateStateCode
        // then stores for the tapped item's type.
        AppItemState appItemState = new AppItemState();
        database.updateStateCode(appItem.getType(), appItemState.noUpdateSign);

        //  条件判断
        String noFoundTip = database.getTipForApp(activity, appItem.getTitle());
        // A non-empty tip means the item is not opened: the tip is shown as a long toast and
        // neither open method runs.
        if (noFoundTip.length() > 0) {
            Toast.makeText(activity, noFoundTip, Toast.LENGTH_LONG).show();

        } else if (activity.user.getType().equals(AppConfig.getInstance().getModeThree())) {
            activity.openAppItem(appItem);

        } else {
            activity.openAppItemWithNews(appItem);
        }

    }
}
