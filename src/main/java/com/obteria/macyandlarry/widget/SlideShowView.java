/*
 * Fills the frame with a ViewPager and advances it one page every four seconds, wrapping from the
 * last page back to the first. The runnable reposts itself on a handler, so the timer keeps going
 * until it is removed. bindAdapter sets the pages and restarts the timer, and detaching from the
 * window stops it.
 */
package com.obteria.macyandlarry.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obteria.macyandlarry.adapter.AdPagerAdapter;

/**
 * 广告轮播：a pager that turns to the next ad every few seconds.
 */
public class SlideShowView extends FrameLayout {
    private static final long SLIDE_INTERVAL = 4000;
    private final ViewPager viewPager;
    private final Handler handler = new Handler();
    private final Runnable slideTask = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
            // With zero or one page nothing moves, but the task is still rescheduled.
            if (count > 1) {
                // The modulo wraps around, e.g. with 3 pages, page 2 goes to (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, SLIDE_INTERVAL);
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the adapter's ads from the first one and (re)starts the timer. */
    public void bindAdapter(Context context, AdPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Removing first keeps a single timer chain; binding twice would otherwise double the
        // slide speed.
        handler.removeCallbacks(slideTask);
        handler.postDelayed(slideTask, SLIDE_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(slideTask);
        super.onDetachedFromWindow();
    }
}
