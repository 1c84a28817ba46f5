/*
 * Volley success callback for the city request. It closes the progress dialog, wraps the cities in
 * a new CityAdapter bound to the parent list, and installs that adapter in place of any earlier
 * one.
 */
package com.valrivel.register.activity;

import com.android.volley.Response;
import com.valrivel.register.adapter.CityAdapter;
import com.valrivel.register.entity.City;

import java.util.List;

/**
 * Fills the left list with the cities of the domain's area.
 */
class CityListListener implements Response.Listener<List<City>> {

	final SelectCityActivity activity;

	CityListListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(List<City> cities) {
		activity.dismissProgressDialog();
		// The adapter is also kept in a field of the activity, where the activity's other code can
		// reach it.
		activity.parentAdapter = new CityAdapter(activity.getActivityContext(), cities, activity.parentListView);
		activity.parentListView.setAdapter(activity.parentAdapter);
	}
}
