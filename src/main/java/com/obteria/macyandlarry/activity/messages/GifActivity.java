/*
 * Shows GIF resources from the application data cache, under the "resourses" key, in a ViewPager.
 * Unlike the picture gallery, the adapter is created and attached before any data arrives, and the
 * cached list is then loaded into it. If the cache has no content, the pager keeps its empty
 * adapter.
 */
package com.obteria.macyandlarry.activity.messages;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.activity.base.BaseFragmentActivity;
import com.obteria.macyandlarry.adapter.GifPagerAdapter;
import com.obteria.macyandlarry.entity.ResDescription;
import com.obteria.macyandlarry.entity.VcomResourse;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class GifActivity extends BaseFragmentActivity {

	private GifPagerAdapter gifAdapter;
	private ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_gif);
		initTitleBar();
		initPager();
		loadResources();
	}

	private void initPager() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		gifAdapter = new GifPagerAdapter(this);
		// ViewPager raises a limit of 0 to 1.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(gifAdapter);
	}

	private void loadResources() {
		Object values = ((UxinApplication) this.getApplicationContext()).getDataCache().get("resourses");
		if (values != null) {
			ResDescription resource = (ResDescription) values;
			if (resource != null && resource.hasContent()) {
				showResources(resource.res_list);
			}
		}
	}

	private void initTitleBar() {
		ImageButton backButton = (ImageButton) this.findViewById(R.id.image_btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new GifBackClickListener(this));
		TextView titleView = (TextView) this.findViewById(R.id.title);
		titleView.setText("查看图片");
	}

	private void showResources(List<VcomResourse> resources) {
		// The old adapter contents and pager child views are cleared before the new list is set,
		// so no stale pages stay. The pager then opens on the first item.
		gifAdapter.clear();
		viewPager.removeAllViews();
		gifAdapter.setResources(resources);
		viewPager.setCurrentItem(0);
	}
}
