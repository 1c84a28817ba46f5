/*
 * Backs an ad carousel with one ImageView per AdertisingItem. Each view is built in
 * instantiateItem and removed in destroyItem. The page object is the view itself, which
 * isViewFromObject checks by identity. Because getItemPosition always answers POSITION_NONE,
 * setItems makes the pager drop and rebuild every page instead of reusing the old images.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteria.macyandlarry.adapter.listener.AdSlideListener;
import com.obteria.macyandlarry.entity.AdertisingItem;
import com.obteria.macyandlarry.util.ImageOptionsFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播的页面：one image per ad, tagged with its item; a tap goes to the listener.
 */
public class AdPagerAdapter extends PagerAdapter {
    private final Context context;
    private final AdSlideListener listener;
    private List<AdertisingItem> items = new ArrayList<AdertisingItem>();

    public AdPagerAdapter(Context context, AdSlideListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<AdertisingItem> items) {
        // A null list becomes an empty one so getCount never fails. The list passed in is kept as
        // given.
        this.items = items != null ? items : new ArrayList<AdertisingItem>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AdertisingItem item = items.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The item tag lets the listener find out which ad was tapped from the view alone.
        imageView.setTag(item);
        // With no image URL the page stays blank but still takes taps.
        if (item.getImageUrl() != null) {
            ImageLoader.getInstance().displayImage(item.getImageUrl(), imageView, ImageOptionsFactory.createDefault());
        }
        // The listener is read on each tap, so a null listener makes taps do nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(v);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
