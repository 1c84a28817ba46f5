package com.obteria.macyandlarry.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valrivel.register.entity.School;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一项一页的 Fragment 分页适配器：the page title is the item's text. Once setSchools is given the
 * schools of each item, its pages are built with them.
 */
public abstract class FragmentListPagerAdapter<T> extends FragmentStatePagerAdapter {

	private List<T> items;
	private Map<T, List<School>> schools = new LinkedHashMap<T, List<School>>();

	public FragmentListPagerAdapter(FragmentActivity activity, List<T> items) {
		super(activity.getSupportFragmentManager());
		this.items = items != null ? new ArrayList<T>(items) : new ArrayList<T>();
	}

	protected abstract Fragment createFragment(T item);

	protected abstract Fragment createSchoolFragment(T item, List<School> valueList);

	@Override
	public Fragment getItem(int position) {
		T item = items.get(position);
		if (schools.containsKey(item)) {
			return createSchoolFragment(item, schools.get(item));
		}
		return createFragment(item);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return String.valueOf(items.get(position));
	}

	/** Pages are rebuilt on every notifyDataSetChanged, so new schools show. */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/** Drops the schools given so far; the pages change on the next refresh. */
	public void clear() {
		schools.clear();
	}

	/** One page per key, in the map's order, each built with its schools. */
	public void setSchools(Map<T, List<School>> schoolsByItem) {
		schools = new LinkedHashMap<T, List<School>>(schoolsByItem);
		items = new ArrayList<T>(schoolsByItem.keySet());
		notifyDataSetChanged();
	}
}
