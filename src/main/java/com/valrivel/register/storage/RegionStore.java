/*
 * Saves and reads the chosen City and Area under two fixed preference keys. Unlike the other
 * stores it is not a singleton and catches no exceptions, so read or cast failures reach the
 * caller.
 */
package com.valrivel.register.storage;

import android.content.Context;

import com.obteria.macyandlarry.util.PreferenceUtil;
import com.valrivel.register.entity.Area;
import com.valrivel.register.entity.City;

public class RegionStore {

	public RegionStore() {
	}

	public void saveCity(Context context, City city) {
		PreferenceUtil.saveObject(context, "regist_city", city);
	}

	public void saveArea(Context context, Area area) {
		PreferenceUtil.saveObject(context, "regist_area",  area);
	}

	public City getCity(Context context) {
		return (City) PreferenceUtil.readObject(context, "regist_city");
	}

	public Area getArea(Context context) {
		return (Area) PreferenceUtil.readObject(context, "regist_area");
	}

}
