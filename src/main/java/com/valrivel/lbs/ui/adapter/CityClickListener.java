/*
 * Handles a tap on a city row by casting the adapter's context to OfflineMap and passing the
 * record's cityID to its d method. The adapter must therefore be built with an OfflineMap context,
 * or the cast fails.
 */
package com.valrivel.lbs.ui.adapter;

import android.view.View;

import com.baidu.mapapi.map.MKOLSearchRecord;
import com.valrivel.lbs.ui.activity.OfflineMap;

class CityClickListener implements View.OnClickListener{

    final ProvinceCityExpandableAdapter adapter;
    private final MKOLSearchRecord record;

	CityClickListener(ProvinceCityExpandableAdapter adapter, MKOLSearchRecord record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		((OfflineMap)adapter.context).d(record.cityID);
	}
	
}
