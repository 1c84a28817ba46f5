package com.valrivel.register.activity;

import com.android.volley.Response;
import com.valrivel.register.adapter.AreaListAdapter;
import com.valrivel.register.entity.Area;

import java.util.List;

/**
 * Fills the right list with the areas of the tapped city and makes them selectable.
 */
class AreaListListener implements Response.Listener<List<Area>> {

	final SelectCityActivity activity;

	AreaListListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(List<Area> areas) {
		activity.cityAdapter = new AreaListAdapter(activity.getActivityContext(), areas);
		activity.childListView.setAdapter(activity.cityAdapter);
		activity.childListView.setOnItemClickListener(activity);
	}
}
