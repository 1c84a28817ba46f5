package com.obteria.macyandlarry.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obteria.macyandlarry.entity.Categorys;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.fragment.NewestFragment;
import com.obteria.macyandlarry.fragment.TypeFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日推荐: one tab per category, in the order of the map given; NEWEST lists the latest
 * messages, the others the saved messages of their item type. The tab title is the category's.
 */
public class RecommendPagerAdapter extends FragmentStatePagerAdapter {

    private Map<Categorys, List<Message>> messages = new LinkedHashMap<Categorys, List<Message>>();
    private List<Categorys> categorys = new ArrayList<Categorys>();

    public RecommendPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    /** Drops the pages shown so far. */
    public void reset() {
        messages.clear();
        categorys.clear();
        notifyDataSetChanged();
    }

    public void setMessages(Map<Categorys, List<Message>> categoryMessages) {
        messages.clear();
        messages.putAll(categoryMessages);
        categorys.clear();
        categorys.addAll(categoryMessages.keySet());
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Categorys category = categorys.get(position);
        List<Message> list = messages.get(category);
        if (list == null) {
            list = new ArrayList<Message>();
        }
        int categoryType = Integer.parseInt(category.getItem_type());
        if (Categorys.NEWEST.equals(category)) {
            return new NewestFragment(category, list, categoryType);
        }
        return new TypeFragment(category, list, categoryType);
    }

    @Override
    public int getCount() {
        return categorys.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categorys.get(position).getTitle();
    }

    /** Pages are rebuilt on every notifyDataSetChanged, so reloaded messages show. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
