/*
 * Pages through a list of resources with one full-size ImageView per page. The view is created
 * when the pager asks for a page and removed when the pager releases it. The page object the pager
 * tracks is the ImageView itself, so isViewFromObject compares the two by identity.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteria.macyandlarry.entity.VcomResourse;
import com.obteria.macyandlarry.util.ImageOptionsFactory;

import java.util.List;

/**
 * 查看图片: one page per picture of a resource, loaded from its path.
 */
public class PicPagerAdapter extends PagerAdapter {

    private Context context;
    private List<VcomResourse> resources;

    public PicPagerAdapter(Context context, List<VcomResourse> resources) {
        this.context = context;
        this.resources = resources;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return resources == null ? 0 : resources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The resource's path goes to the loader unchanged. The loader fills the view once the
        // image is ready, and the view is returned at once.
        ImageLoader.getInstance().displayImage(resources.get(position).path, imageView, ImageOptionsFactory.getPictureOptions());
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
