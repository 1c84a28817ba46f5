/*
 * Pages through a list of resources with one GifFragment each, built on demand by the fragment
 * state pager. The adapter keeps its own list of entries. clear and setResources replace that
 * list's contents and then notify the pager.
 */
package com.obteria.macyandlarry.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obteria.macyandlarry.entity.VcomResourse;
import com.obteria.macyandlarry.fragment.GifFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片: one GifFragment per resource, which shows a gif or a plain picture.
 */
public class GifPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Filled by copying the caller's entries, so later changes to the caller's list don't show
     * until setResources is called again.
     */
    private List<VcomResourse> resources = new ArrayList<VcomResourse>();

    public GifPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    public void clear() {
        resources.clear();
        notifyDataSetChanged();
    }

    public void setResources(List<VcomResourse> list) {
        resources.clear();
        // A null list leaves the pager with zero pages.
        if (list != null) {
            resources.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return new GifFragment(resources.get(position));
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    /** Pages are rebuilt on every notifyDataSetChanged, so a new list shows. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
