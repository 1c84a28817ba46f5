/*
 * Acts on the option picked in a dialog for one saved area, found by its position in the owning
 * activity's areaList. Option 0 opens the area for editing, and any other option asks the server
 * to delete it.
 */
package com.valrivel.lbs.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.util.ArrayMap;

import com.valrivel.lbs.net.LbsApi;

import java.util.Map;

class CircleAreaItemClickListener implements android.content.DialogInterface.OnClickListener
{
    private final int position;
    final CustomAreaItemClickListener owner;

    CircleAreaItemClickListener(CustomAreaItemClickListener customaItemClickListener, int i)
    {
        owner = customaItemClickListener;
        position = i;
    }

    public void onClick(DialogInterface dialogInterface, int i)
    {
        // Editing hands the area's name, center and radius to CustomCycleAreaActivity under
        // request code 101.
        if(i == 0)
        {
            Intent intent = new Intent();
            intent.putExtra("name", owner.activity.areaList.get(position).getArea_name());
            intent.putExtra("lat", owner.activity.areaList.get(position).getCenter_lat());
            intent.putExtra("lon", owner.activity.areaList.get(position).getCenter_lon());
            intent.putExtra("radius", owner.activity.areaList.get(position).getRadius());
            intent.setClass(owner.activity, CustomCycleAreaActivity.class);
            owner.activity.startActivityForResult(intent, 101);
        } else
        {
            // selectedArea is set before the request goes out, so it already holds this area when
            // deleteListener or errorListener runs. The server id is sent as a decimal string, so
            // 42 becomes "42".
            owner.activity.selectedArea = owner.activity.areaList.get(position);
            Map<String, String> map = new ArrayMap<String, String>();
            map.put("cardId", owner.activity.areaList.get(position).getCard_id());
            map.put("id", Integer.toString(owner.activity.areaList.get(position).getServer_id()));
            LbsApi.getInstance().deleteBounds(owner.activity, map, owner.activity.deleteListener, owner.activity.errorListener);
        }
    }
}
