package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.obteria.macyandlarry.activity.base.BaseFragmentActivity;
import com.obteria.macyandlarry.fragment.SplashFragment;
import com.obteria.macyandlarry.util.AppConfig;
import com.zzvcom.eduxin.hunan.R;

/**
 * 引导页: the guide pages (SplashFragment) of a user type, on first use or from the settings.
 * Extras: "type" (the user type) and "isSetting" (opened from the settings).
 */
public class NavigateActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_navigate);
        Bundle extras = getIntent().getExtras();
        String type = extras == null ? null : extras.getString("type");
        boolean isSetting = extras != null && extras.getBoolean("isSetting");
        // The teacher's guide has five pages (the last one has "enter now"), the parent's four.
        int pages = AppConfig.getInstance().getModeThree().equals(type) ? 5 : 4;
        ViewPager pager = (ViewPager) findViewById(R.id.vp_navigate);
        pager.setAdapter(new SplashPagerAdapter(getSupportFragmentManager(), pages, isSetting, type));
    }

    static class SplashPagerAdapter extends FragmentPagerAdapter {
        private final int pages;
        private final boolean isSetting;
        private final String type;

        SplashPagerAdapter(FragmentManager fm, int pages, boolean isSetting, String type) {
            super(fm);
            this.pages = pages;
            this.isSetting = isSetting;
            this.type = type;
        }

        @Override
        public Fragment getItem(int position) {
            return SplashFragment.newInstance(position, isSetting, type);
        }

        @Override
        public int getCount() {
            return pages;
        }
    }
}
