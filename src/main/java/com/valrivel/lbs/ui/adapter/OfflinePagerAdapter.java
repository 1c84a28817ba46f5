/*
 * Pages through a fixed list of prebuilt views, adding a page's view to the container when it is
 * instantiated and removing it when it is destroyed. Each view serves as its own page key, so
 * isViewFromObject compares by identity.
 */
package com.valrivel.lbs.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class OfflinePagerAdapter extends PagerAdapter {
	/**
	 * Page order follows list order. The list must be non-null, since getCount reads its size
	 * directly.
	 */
	public List<View> views = null;
	private static final String TAG = "OfflinePagerAdapter";
	
	public OfflinePagerAdapter(List<View> views) {
		super();
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
